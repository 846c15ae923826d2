/*
 * Runs on cancellation: it sets the shared flag so a late matching capture no longer completes the
 * future, then unregisters the callback. FuturesTest shows it runs once the main looper idles, not
 * at the moment of cancel.
 */
package video;

import java.util.concurrent.atomic.AtomicBoolean;

import camerainternal.VideoStreamSetup;

public final class StreamUpdateCanceller implements Runnable {
    public final AtomicBoolean cancelled;
    public final VideoStreamSetup setup;
    public final StreamUpdateCallback callback;
    public final int kind;

    public StreamUpdateCanceller(AtomicBoolean cancelled, VideoStreamSetup setup, StreamUpdateCallback callback, int kind) {
        this.cancelled = cancelled;
        this.setup = setup;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flag is set first, so a capture that completes before the removal is already
        // ignored.
        cancelled.set(true);
        setup.sessionBuilder.removeCameraCallback(callback);
    }
}
