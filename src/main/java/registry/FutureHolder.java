/*
 * Holds one supplier, typed as the raw Supplier.
 */
package registry;

import functions.Supplier;

public final class FutureHolder {
    public final Supplier provider;

    public FutureHolder(Supplier provider) {
        this.provider = provider;
    }
}
