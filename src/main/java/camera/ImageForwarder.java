/*
 * Drains a counted backlog of images from a reader into an output sink, making one acquisition per
 * pending count.
 */
package camera;

import camerainternal.ImageReaderSource;
import consumers.ValueSink;

public final class ImageForwarder {
    public final ValueSink output;
    public final Object lock = new Object();
    public int pendingImages;

    public ImageForwarder(ValueSink output) {
        this.output = output;
    }

    /** Hands each pending image that the reader holds to the output. */
    public void forward(ImageReaderSource reader) {
        while (true) {
            synchronized (lock) {
                if (pendingImages == 0) {
                    return;
                }
                // The count drops under the lock, but the image is acquired and delivered outside
                // it, so a slow sink never holds the lock. A null image still uses up one count.
                pendingImages--;
            }
            CapturedImage image = reader.acquireLatestImage();
            if (image != null) {
                output.accept(image);
            }
        }
    }
}
