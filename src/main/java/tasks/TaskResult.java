/*
 * Read side of an outcome: a success flag plus an untyped result value.
 */
package tasks;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();
}
