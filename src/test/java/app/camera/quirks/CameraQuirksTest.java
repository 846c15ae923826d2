/*
 * Robolectric tests of the per-camera quirk list. Each test fakes maker and model through
 * ShadowBuild, builds CameraCharacteristics with a hardware level, a lens facing and optionally
 * one more key, then checks which quirks CameraInfoImpl reports and in what order. Quirk settings
 * live in a static singleton, so restoreSettings resets them after every test. Other tests drive
 * QuirkSupplier with a kind number to reach single quirk helpers directly.
 */
package app.camera.quirks;

import static android.hardware.camera2.CameraCharacteristics.*;
import static java.util.Collections.emptySet;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;

import androidx.camera.camera2.compat.quirk.*;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import camerainfo.CameraInfoImpl;
import dispatch.CharacteristicsWrapper;
import inputs.QuirkInputHolder;
import lists.EmptyLists;
import registry.QuirksRegistryHolder;
import settings.QuirkList;
import settings.QuirkSettings;
import settings.QuirkSettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class CameraQuirksTest {
    /**
     * Short aliases for the two hardware levels the tests use.
     */
    private static final int LEGACY = INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, FULL = INFO_SUPPORTED_HARDWARE_LEVEL_FULL;

    /**
     * Runs after every test, so a forced setting cannot leak into the next test through the shared
     * holder.
     */
    @After
    public void restoreSettings() {
        settings(new QuirkSettings(true, emptySet(), emptySet()));
    }

    private static void settings(QuirkSettings s) {
        QuirkSettingsHolder.instance.observable.set(s);
    }

    private static void device(String maker, String model) {
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(maker);
        ShadowBuild.setModel(model);
    }

    /**
     * Adds the extra key only when it is non-null; the key arrives as Object and is cast back to
     * Key, so callers can pass any characteristic without generic typing.
     */
    private static CameraInfoImpl cam(int level, int lens, Object key, Object value) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(INFO_SUPPORTED_HARDWARE_LEVEL, level);
        shadowOf(c).set(LENS_FACING, lens);
        if (key != null) {
            shadowOf(c).set((Key) key, value);
        }
        return new CameraInfoImpl(c);
    }

    private static CameraInfoImpl cam(int level, int lens) {
        return cam(level, lens, null, null);
    }

    /**
     * Quirks of a FULL-level camera with the given lens, under the current device and settings.
     */
    private static QuirkList quirks(int lens) {
        return cam(FULL, lens).getQuirks();
    }

    @Test
    public void quirksComeFromDeviceLensAndLevel() {
        device("samsung", "sm-n9300");
        ShadowBuild.setDevice("heroqltevzw");
        // The map goes into the characteristics so the final assertSame can find this same
        // instance inside the quirk list.
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(34, new Size(1, 1)).build();
        QuirkList list = cam(LEGACY, LENS_FACING_BACK, SCALER_STREAM_CONFIGURATION_MAP, map).getQuirks();
        // describe keeps list order, so this string checks both which nine quirks were chosen and
        // their order.
        assertEquals("AeFpsRangeLegacyQuirk, CamcorderProfileResolutionQuirk, CameraNoResponseWhenEnablingFlashQuirk, "
                + "CloseCaptureSessionOnVideoQuirk, ConfigureSurfaceToSecondarySessionFailQuirk, FinalizeSessionOnCloseQuirk, "
                + "JpegHalCorruptImageQuirk, PreviewOrientationIncorrectQuirk, QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk",
                QuirkList.describe(list));
        // Index 1 matches the second name in the string above.
        assertSame(map, ((CamcorderProfileResolutionQuirk) list.quirks.get(1)).a);
    }

    @Test
    public void noCameraGivesEmptyListAndErrorLog() {
        // Makes error logs under tag CXCP recordable, so the check below can read them.
        ShadowLog.setLoggable("CXCP", Log.ERROR);
        // A holder with both inputs null stands for no camera; kind 15 must then return an empty
        // list rather than throw, and log one error.
        QuirkList list = (QuirkList) new QuirkSupplier(new QuirkInputHolder(null, null), 15).get();
        assertTrue(list.quirks.isEmpty());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("CXCP").get(0).type);
    }

    @Test
    public void settingsForceQuirksOnAndOffAndTurnDefaultsOff() {
        // Forced-on CaptureSessionStuckQuirk is added and forced-off
        // CloseCaptureSessionOnVideoQuirk is dropped, while defaults stay on.
        settings(new QuirkSettings(true, Set.of(CaptureSessionStuckQuirk.class), Set.of(CloseCaptureSessionOnVideoQuirk.class)));
        // FinalizeSessionOnCloseQuirk still comes from the device default beside the forced quirk.
        assertEquals("CaptureSessionStuckQuirk, FinalizeSessionOnCloseQuirk", QuirkList.describe(quirks(LENS_FACING_BACK)));
        // With defaults off, only a forced-on quirk survives, even one the device would not pick.
        settings(new QuirkSettings(false, Set.of(TextureViewIsClosedQuirk.class), emptySet()));
        assertEquals("TextureViewIsClosedQuirk", QuirkList.describe(quirks(LENS_FACING_BACK)));
    }

    @Test
    public void modelListsMatchInOwnCasingAndNeedLens() {
        // lower-case list, front lens only; Samsung front lens on SDK 35 has no AF flip
        device("samsung", "SM-J7100");
        QuirkList front = quirks(LENS_FACING_FRONT);
        assertTrue(front.contains(ImageCaptureFailWithAutoFlashQuirk.class));
        assertFalse(front.contains(AfRegionFlipHorizontallyQuirk.class));
        assertFalse(quirks(LENS_FACING_BACK).contains(ImageCaptureFailWithAutoFlashQuirk.class));
        // upper-case prefix list: the matching prefix decides by the lens
        device("Google", "Pixel 3a XL");
        assertTrue(quirks(LENS_FACING_BACK).contains(FlashTooSlowQuirk.class));
        assertFalse(quirks(LENS_FACING_FRONT).contains(FlashTooSlowQuirk.class));
    }

    @Test
    public void ultraWideQuirkFollowsModelPrefixAndBackLens() {
        // Kind 18 answers the ultra-wide check directly as a Boolean: true for the back lens on a
        // matching model prefix, false for the front lens.
        device("samsung", "SM-S921B");
        assertEquals(true, new QuirkSupplier(new QuirksRegistryHolder(cam(FULL, LENS_FACING_BACK)), 18).get());
        assertEquals(false, new QuirkSupplier(new QuirksRegistryHolder(cam(FULL, LENS_FACING_FRONT)), 18).get());
    }

    /**
     * Builds a LEGACY back camera with the given AE ranges and returns the quirk's chosen range,
     * or null when none fits.
     */
    private static Object fps(Range... ranges) {
        CameraInfoImpl c = cam(LEGACY, LENS_FACING_BACK, CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, ranges);
        return new AeFpsRangeLegacyQuirk(c).targetFpsRange.get();
    }

    @Test
    public void aeRangeIs30FpsWithLowestLowerBound() {
        // 7000-30000 is scaled to 7-30. Among the ranges ending at 30, the lowest lower bound 7
        // beats 15, and 24-24 is skipped because it does not reach 30.
        assertEquals(new Range<>(7, 30), fps(new Range<>(15, 30), new Range<>(7000, 30000), new Range<>(24, 24)));
        // No range has an upper bound of 30, so the quirk gives no range.
        assertNull(fps(new Range<>(15, 24)));
    }

    @Test
    public void camcorderSizesOfFormat34OrSharedEmptyList() {
        Size size = new Size(640, 480);
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(34, size).build();
        // Kind 14 returns the format-34 sizes as a List.
        assertEquals(List.of(size), new QuirkSupplier(new CamcorderProfileResolutionQuirk(map), 14).get());
        // no format 34, as on a depth-only camera (the builder always adds it)
        ((SparseIntArray) ReflectionHelpers.getField(map, "mAllOutputFormats")).delete(34);
        // An unsupported format yields the shared EMPTY instance, not a new empty list.
        assertSame(EmptyLists.EMPTY, new QuirkSupplier(new CamcorderProfileResolutionQuirk(map), 14).get());
    }

    @Test
    public void streamConfigurationMapOrLoggedNull() {
        // Only format 35 is added, so the assertion shows kind 9 returns the whole map whatever
        // formats it holds.
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(35, new Size(1, 1)).build();
        CameraInfoImpl c = cam(FULL, LENS_FACING_BACK, SCALER_STREAM_CONFIGURATION_MAP, map);
        assertSame(map, new QuirkSupplier(new CharacteristicsWrapper(c), 9).get());
        // Without the key, kind 9 returns null instead of throwing and logs the message below
        // under CameraLog.
        assertNull(new QuirkSupplier(new CharacteristicsWrapper(cam(FULL, LENS_FACING_BACK)), 9).get());
        assertEquals("Required value was null.", ShadowLog.getLogsForTag("CameraLog").get(0).msg);
    }
}
