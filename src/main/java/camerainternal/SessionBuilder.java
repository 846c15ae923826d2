/*
 * Collects a tag map and the stream update callbacks for a session being set up.
 */
package camerainternal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import video.StreamUpdateCallback;

public final class SessionBuilder {
    public final TagMap tagBundle = new TagMap();
    /** The callbacks that the camera reports completed captures to. */
    public final List<StreamUpdateCallback> cameraCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The copy-on-write list lets callbacks be added or removed while another thread iterates over
     * it.
     */
    public void addCameraCallback(StreamUpdateCallback callback) {
        cameraCallbacks.add(callback);
    }

    public void removeCameraCallback(StreamUpdateCallback callback) {
        cameraCallbacks.remove(callback);
    }
}
