// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list.
package androidx.camera.camera2.compat.quirk;

public final class ConfigureSurfaceToSecondarySessionFailQuirk {
}
