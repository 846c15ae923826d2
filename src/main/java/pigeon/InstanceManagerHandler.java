/*
 * Holds the registrar and the most recently removed instance.
 */
package pigeon;

public final class InstanceManagerHandler {
    public final ProxyApiRegistrar registrar;
    public Object lastRemoved;

    public InstanceManagerHandler(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
