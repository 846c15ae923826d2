/*
 * Immutable bundle of shared camera runtime pieces handed around together: a scheduler owning a
 * handler thread, a lazily computed rotation tracker, the camera registry and an executor.
 */
package camera;

import java.util.concurrent.Executor;

import camerainternal.CameraRegistry;
import functions.LazyValue;

public final class CameraRuntime {
    public final Scheduler scheduler;
    public final LazyValue rotationTracker;
    public final CameraRegistry cameraRegistry;
    public final Executor executor;

    public CameraRuntime(Scheduler scheduler, LazyValue rotationTracker, CameraRegistry cameraRegistry, Executor executor) {
        this.scheduler = scheduler;
        this.rotationTracker = rotationTracker;
        this.cameraRegistry = cameraRegistry;
        this.executor = executor;
    }
}
