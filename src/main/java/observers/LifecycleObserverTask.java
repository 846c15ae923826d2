/*
 * Lifecycle observer with no callback methods of its own that records an owner and an integer
 * kind.
 */
package observers;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverTask implements LifecycleObserver {
    public final LifecycleOwner owner;
    public final int kind;

    public LifecycleObserverTask(LifecycleOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
