/*
 * Uses Robolectric shadows to fake the device identity and one camera's characteristics, then
 * hands them to CameraInfoImpl. Nothing is asserted, so the test passes whenever building the
 * quirk list and describing it do not throw.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import camerainfo.CameraInfoImpl;
import settings.QuirkList;

/**
 * Plays the host: sets a device, makes one camera's characteristics and prints its quirks.
 */
@RunWith(RobolectricTestRunner.class)
public class QuirksExample {
    @Test
    public void printQuirks() {
        ShadowBuild.setManufacturer("Samsung");
        ShadowBuild.setModel("SM-A5160");
        // Starts with no keys set, and only lens facing and hardware level get values below.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        System.out.println("Quirks of the front camera of a Samsung SM-A5160 (legacy hardware level): "
                + QuirkList.describe(new CameraInfoImpl(characteristics).getQuirks()));
    }
}
