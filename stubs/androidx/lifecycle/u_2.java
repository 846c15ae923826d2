// Stand-in for Lifecycle's LifecycleOwner: f() gives its lifecycle.
package androidx.lifecycle;

public interface u_2 {
    Lifecycle f();
}
