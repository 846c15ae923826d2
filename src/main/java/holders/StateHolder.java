/*
 * Field-less class with no behaviour.
 */
package holders;

public final class StateHolder {
}
