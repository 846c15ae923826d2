/*
 * Future tied to a completer. A successful cancel also settles the completer's cancellation
 * future, which wakes its listeners, while a failed cancel leaves it untouched.
 */
package futures;

public final class CompleterFuture extends SettableResult {
    public final Completer completer;

    public CompleterFuture(Completer completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        completer.cancellationFuture.set(null);
        return true;
    }
}
