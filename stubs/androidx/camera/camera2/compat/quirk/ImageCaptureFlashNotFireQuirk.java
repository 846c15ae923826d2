// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list, with its models.
package androidx.camera.camera2.compat.quirk;

import java.util.*;

public final class ImageCaptureFlashNotFireQuirk {
    public static final List a = Arrays.asList("itel w6004", "sm-a3160");
    public static final List b = Arrays.asList("sm-j5300", "sm-a5150");
}
