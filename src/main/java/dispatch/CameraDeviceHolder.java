/*
 * Holds the session configuration for a camera device.
 */
package dispatch;

import cameracore.CameraSessionConfig;

public final class CameraDeviceHolder {
    public final CameraSessionConfig sessionConfig;

    public CameraDeviceHolder(CameraSessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
