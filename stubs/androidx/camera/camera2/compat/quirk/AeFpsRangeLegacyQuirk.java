// Stand-in for the CameraX quirk of this name: a legacy camera's quirk that keeps its 30 fps AE range.
package androidx.camera.camera2.compat.quirk;

import app.camera.quirks.QuirkSupplier;
import camerainfo.CameraInfoImpl;
import functions.Supplier;

public final class AeFpsRangeLegacyQuirk {
    public final Supplier targetFpsRange;

    public AeFpsRangeLegacyQuirk(CameraInfoImpl cameraInfo) {
        this.targetFpsRange = new QuirkSupplier(cameraInfo, this);
    }
}
