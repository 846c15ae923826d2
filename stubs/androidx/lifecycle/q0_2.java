// Stand-in for a Lifecycle kept value: e(owner) gets the one that the owner keeps, or first makes it.
package androidx.lifecycle;

public final class q0_2 {
    public static q0_2 e(a1_2 owner) {
        synchronized (owner.values) {
            return (q0_2) owner.values.computeIfAbsent(q0_2.class.getName(), key -> new q0_2());
        }
    }
}
