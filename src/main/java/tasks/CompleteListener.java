/*
 * Callback that receives a finished TaskResult to inspect for success.
 */
package tasks;

public interface CompleteListener {
    void onComplete(TaskResult task);
}
