/*
 * Marker interface with no methods.
 */
package video;

public interface CaptureSource {
}
