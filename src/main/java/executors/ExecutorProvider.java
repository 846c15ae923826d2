/*
 * Supplier that always returns the executor it was built with, typed as Object.
 */
package executors;

import java.util.concurrent.Executor;

import functions.Supplier;

public final class ExecutorProvider implements Supplier {
    public final Executor executor;

    public ExecutorProvider(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Object get() {
        return executor;
    }
}
