/*
 * Releasing a camera returns a future that callers can observe for completion.
 */
package camerainternal;

import concurrent.ObservableFuture;

/**
 * A camera the registry holds; the device supplies it.
 */
public interface ManagedCamera {
    ObservableFuture release();
}
