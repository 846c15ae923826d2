/*
 * Both methods lock the instance, so concurrent first calls run the supplier only once. A null
 * result is kept as computed, while a thrown exception leaves the value uncomputed so the next
 * call retries.
 */
package functions;

/**
 * Computes its value from the supplier on the first getValue() and keeps it.
 */
public final class LazyValue {
    public final Supplier supplier;
    private Object value;
    private boolean initialized;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            value = supplier.get();
            initialized = true;
        }
        return value;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
