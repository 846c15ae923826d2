/*
 * Future settled with the given value at construction. NULL_RESULT holds null.
 */
package futureutils;

import futures.SettableResult;

public final class ImmediateResult extends SettableResult {
    public static final ImmediateResult NULL_RESULT = new ImmediateResult(null);

    public ImmediateResult(Object value) {
        set(value);
    }
}
