/*
 * Empty class with no fields or methods; instances carry only their identity.
 */
package tasks;

public final class TaskRequest {
}
