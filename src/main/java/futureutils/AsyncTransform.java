/*
 * Turns a value into a future that finishes later.
 */
package futureutils;

import concurrent.ObservableFuture;

public interface AsyncTransform {
    ObservableFuture apply(Object value);
}
