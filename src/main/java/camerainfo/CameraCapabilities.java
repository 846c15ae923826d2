/*
 * Reads the hardware level from camera info and returns true only when the level is present and
 * equals the legacy level.
 */
package camerainfo;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCapabilities {
    public static boolean isLegacyDevice(CameraInfoImpl cameraInfo) {
        Integer level = (Integer) cameraInfo.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
