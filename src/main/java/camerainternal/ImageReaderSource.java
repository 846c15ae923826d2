/*
 * Source from which callers take the latest captured image.
 */
package camerainternal;

import camera.CapturedImage;

public interface ImageReaderSource {
    CapturedImage acquireLatestImage();
}
