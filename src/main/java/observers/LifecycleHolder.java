package observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.u_2;

public final class LifecycleHolder implements u_2 {
    public final Lifecycle lifecycle;

    public LifecycleHolder(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public Lifecycle f() {
        return lifecycle;
    }
}
