/*
 * Completion is reported through a callback adapter.
 */
package jobs;

import capture.CallbackAdapter;

/**
 * A running job; it calls the handler with its end cause once it ends.
 */
public interface JobHandle {
    void onCompletion(CallbackAdapter handler);
}
