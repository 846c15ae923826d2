/*
 * Holds the instance manager, typed as Object.
 */
package pigeon;

public final class ProxyApiRegistrar {
    public final Object instanceManager;

    public ProxyApiRegistrar(Object instanceManager) {
        this.instanceManager = instanceManager;
    }
}
