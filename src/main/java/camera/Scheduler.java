/*
 * Wraps a handler thread. Stopping lets messages that are already due run before its looper quits.
 */
package camera;

import android.os.HandlerThread;

public final class Scheduler {
    public final HandlerThread thread;

    public Scheduler(HandlerThread thread) {
        this.thread = thread;
    }

    public void stop() {
        thread.quitSafely();
    }
}
