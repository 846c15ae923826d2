/*
 * Records the instance just removed from the store in its handler's lastRemoved field.
 */
package pigeon;

public final class InstanceCallback {
    public final InstanceManagerHandler handler;

    public InstanceCallback(InstanceManagerHandler handler) {
        this.handler = handler;
    }

    public void onRemoved(Object instance) {
        handler.lastRemoved = instance;
    }
}
