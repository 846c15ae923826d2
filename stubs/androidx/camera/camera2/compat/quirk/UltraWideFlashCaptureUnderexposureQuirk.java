// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list, with its models.
package androidx.camera.camera2.compat.quirk;

import java.util.*;

public final class UltraWideFlashCaptureUnderexposureQuirk {
    public static final List a = Arrays.asList("sm-s92", "sm-s93");
}
