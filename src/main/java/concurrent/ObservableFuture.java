/*
 * Future whose listeners run on a given executor once it finishes.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ObservableFuture extends Future {
    void addListener(Executor executor, Runnable listener);
}
