/*
 * Runs a deferred action chosen by kind. Kind 9 completes the Completer held in arg with null. Any
 * other kind returns without doing anything.
 */
package callbacks;

import futures.Completer;

public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public CallbackTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                // The runtime has shut down.
                ((Completer) arg).set(null);
                return;
        }
    }
}
