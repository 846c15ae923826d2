/*
 * Wraps the camera info from which characteristics are read.
 */
package dispatch;

import camerainfo.CameraInfoImpl;

public final class CharacteristicsWrapper {
    public final CameraInfoImpl cameraInfo;

    public CharacteristicsWrapper(CameraInfoImpl cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
