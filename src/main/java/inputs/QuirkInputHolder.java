/*
 * Pairs the camera info with its stream configuration map as the input for computing quirks. The
 * map is stored in the field named profileProvider.
 */
package inputs;

import android.hardware.camera2.params.StreamConfigurationMap;

import camerainfo.CameraInfoImpl;

public final class QuirkInputHolder {
    public final CameraInfoImpl cameraInfo;
    public final StreamConfigurationMap profileProvider;

    public QuirkInputHolder(CameraInfoImpl cameraInfo, StreamConfigurationMap profileProvider) {
        this.cameraInfo = cameraInfo;
        this.profileProvider = profileProvider;
    }
}
