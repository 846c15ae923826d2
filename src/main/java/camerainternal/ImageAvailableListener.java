/*
 * Callback that receives an image reader source.
 */
package camerainternal;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
