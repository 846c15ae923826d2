package camera;

/**
 * An image that the camera's reader hands out.
 */
public final class CapturedImage {
}
