/*
 * Adapts a single invoke call to one of two behaviours chosen by kind. Kind 9 settles a Completer
 * from a job's end cause. Any other kind forwards the value through a Mapper and returns the
 * Mapper's result.
 */
package capture;

import java.util.concurrent.CancellationException;

import function.Mapper;
import futures.Completer;
import result.UnitInstance;

public final class CallbackAdapter {
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke(Object value) {
        switch (kind) {
            case 9: {
                // value is the job's end cause: none, a cancellation or a failure.
                Completer completer = (Completer) target;
                if (value == null) {
                    completer.set(null);
                } else if (value instanceof CancellationException) {
                    // setCancelled cancels the future, and that also settles the completer's
                    // cancellation future, which wakes its listeners.
                    completer.setCancelled();
                } else {
                    completer.setException((Throwable) value);
                }
                return UnitInstance.INSTANCE;
            }
            default:
                return ((Mapper) target).map(value);
        }
    }
}
