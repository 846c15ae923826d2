/*
 * Front end for settling a future. set, setException and setCancelled delegate to the future
 * field, which must be assigned before use. Cancellation listeners are attached to a separate
 * future.
 */
package futures;

import java.util.concurrent.Executor;

public final class Completer {
    public CompleterFuture future;
    public SettableResult cancellationFuture;
    public Object tag;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable exception) {
        return future.setException(exception);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }

    /** The listener runs only if the future is cancelled. */
    public void addCancellationListener(Executor executor, Runnable listener) {
        cancellationFuture.addListener(executor, listener);
    }
}
