/*
 * Holds the session configuration for a capture session.
 */
package capture;

import cameracore.CameraSessionConfig;

public final class CaptureSessionWrapper {
    public final CameraSessionConfig sessionConfig;

    public CaptureSessionWrapper(CameraSessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
