/*
 * Holds the camera info that quirks are read from.
 */
package registry;

import camerainfo.CameraInfoImpl;

public final class QuirksRegistryHolder {
    public final CameraInfoImpl cameraMetadata;

    public QuirksRegistryHolder(CameraInfoImpl cameraMetadata) {
        this.cameraMetadata = cameraMetadata;
    }
}
