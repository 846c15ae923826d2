/*
 * Runnable that dispatches on kind. Kind 14 removes a released camera from the registry's
 * releasing set and finishes deinit once the set is empty. Any other kind runs a fetch task and
 * settles the completer with its value or exception.
 */
package request;

import camerainternal.CameraRegistry;
import fetch.FetchTask;
import futures.Completer;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public TaskRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // arg is a camera whose release has ended; deinit ends with the last one.
                CameraRegistry registry = (CameraRegistry) target;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(arg);
                    // This runs under the registry lock so that two releases ending together
                    // cannot both see the set empty and settle deinit twice.
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            default: {
                Completer completer = (Completer) arg;
                try {
                    completer.set(((FetchTask) target).fetch());
                } catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
        }
    }
}
