package observers;

import androidx.lifecycle.u_2;

public final class LifecycleObserverTask {
    public final u_2 owner;
    public final int kind;

    public LifecycleObserverTask(u_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
