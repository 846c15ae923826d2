// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list, with its models.
package androidx.camera.camera2.compat.quirk;

import java.util.*;

public final class ImageCaptureFailedForVideoSnapshotQuirk {
    public static final Set a = new HashSet<>(Arrays.asList("itel l6006", "itel w5006x"));
}
