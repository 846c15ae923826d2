// Stand-in for the CameraX quirk of this name: a legacy camera's quirk that keeps its stream configuration.
package androidx.camera.camera2.compat.quirk;

import android.hardware.camera2.params.StreamConfigurationMap;

public final class CamcorderProfileResolutionQuirk {
    public final StreamConfigurationMap a;

    public CamcorderProfileResolutionQuirk(StreamConfigurationMap a) {
        this.a = a;
    }
}
