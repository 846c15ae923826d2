// Stand-in for WorkManager's Worker: d() does the work and returns its result.
package androidx.work;

public abstract class Worker {
    public abstract Object d();
}
