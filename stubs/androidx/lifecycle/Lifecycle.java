// Stand-in for Lifecycle's Lifecycle: a(observer) adds an observer.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lifecycle {
    public final List<Object> observers = new CopyOnWriteArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
