/*
 * Callback that receives the info the camera reports for a stream.
 */
package camera;

public interface StreamInfoListener {
    void onStreamInfo(StreamInfo streamInfo);
}
