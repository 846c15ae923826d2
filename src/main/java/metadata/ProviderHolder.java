/*
 * Holds the supplier that provides state.
 */
package metadata;

import functions.Supplier;

public final class ProviderHolder {
    public final Supplier stateProvider;

    public ProviderHolder(Supplier stateProvider) {
        this.stateProvider = stateProvider;
    }
}
