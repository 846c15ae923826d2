package camera;

/**
 * What the camera tells of a stream.
 */
public final class StreamInfo {
}
