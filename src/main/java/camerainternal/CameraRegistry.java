/*
 * Shared state for camera shutdown, all guarded by lock: cameras by id, the cameras still
 * releasing, and the future and completer of a pending deinit.
 */
package camerainternal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import concurrent.ObservableFuture;
import futures.Completer;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, ManagedCamera> cameras = new HashMap<>();
    public final Set<ManagedCamera> releasingCameras = new HashSet<>();
    public ObservableFuture deinitFuture;
    public Completer deinitCompleter;
}
