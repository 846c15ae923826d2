/*
 * Completes a stream-update completer when a finished capture carries its tag, then removes itself
 * from the session builder. The tag value must equal the completer's hashCode. The cancelled flag,
 * shared with StreamUpdateCanceller, blocks completion once cancellation has run.
 */
package video;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import camerainternal.VideoStreamSetup;
import futures.Completer;

public final class StreamUpdateCallback {
    public final AtomicBoolean cancelled;
    public final Completer completer;
    public final VideoStreamSetup setup;

    public StreamUpdateCallback(AtomicBoolean cancelled, Completer completer, VideoStreamSetup setup) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.setup = setup;
    }

    /** Told of the tags of each completed capture. */
    public void onCaptureCompleted(Map<String, Object> tags) {
        Object hash = tags.get("androidx.camera.video.VideoCapture.streamUpdate");
        // Integer.valueOf boxes the hash so equals can compare it with the boxed tag; a missing
        // tag gives null and no match, as the empty-map calls in FuturesTest show.
        if (Integer.valueOf(completer.hashCode()).equals(hash) && !cancelled.get()) {
            completer.set(null);
            setup.sessionBuilder.removeCameraCallback(this);
        }
    }
}
