/*
 * Holds the session builder used to set up a video stream.
 */
package camerainternal;

public final class VideoStreamSetup {
    public final SessionBuilder sessionBuilder;

    public VideoStreamSetup(SessionBuilder sessionBuilder) {
        this.sessionBuilder = sessionBuilder;
    }
}
