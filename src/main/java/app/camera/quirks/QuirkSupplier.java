/*
 * Turns one stored object into a value computed on demand, with the integer kind fixed at
 * construction deciding in get() how target is cast and what is built, read or started. Most
 * branches are one cast and one call that return an executor, database helper, size list, map,
 * manager, flag or config. Several branches run a side effect and return UnitInstance.INSTANCE
 * instead. The largest branch builds the camera quirk list: it fetches the current QuirkSettings
 * once, then for each quirk class works out a device condition from Build fields and the camera's
 * lens facing or hardware level, and lets settings.shouldEnable decide whether that quirk is
 * added. Both fields are final, so a given supplier takes the same branch on every call.
 */
package app.camera.quirks;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.q0_2;
import androidx.work.Worker;

import common.PixelModels;
import common.DebugLog;
import common.Preconditions;
import common.ImageAnalysisChecks;
import common.ParamsHolder;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import camera.ContextHelper;

import callbacks.DatabaseErrorCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import settings.QuirkSettings;
import settings.QuirkSettingsHolder;
import settings.QuirkList;

import dispatch.CharacteristicsWrapper;
import dispatch.CameraDeviceHolder;

import cameracore.CameraCoreConfig;
import cameracore.SessionStateHolder;
import logging.CameraLog;
import cameracore.CameraSessionConfig;

import metadata.ProviderHolder;

import functions.Supplier;
import checks.DeviceChecks;
import text.StringMatcher;
import state.CameraStateHolder;
import state.CameraStateCheck;
import inputs.QuirkInputHolder;
import previewconfig.PreviewConfig;
import lists.EmptyLists;
import registry.FutureHolder;
import registry.QuirksRegistryHolder;
import capture.CaptureSessionWrapper;
import camerainfo.CameraCapabilities;
import camerainfo.CameraInfoImpl;
import executors.ExecutorProvider;
import holders.StateHolder;
import preview.CameraPreviewSetup;
import database.DatabaseFactory;
import observers.LifecycleObserverTask;
import observers.LifecycleHolder;
import platform.ContextHolder;
import sessions.SessionHolder;
import scanner.ScannerThread;
import scanner.ScannerState;
import sqlite.SqliteConfig;
import sqlite.ConfiguredSqliteHelper;
import handlers.DefaultErrorHandler;
import tasks.TaskRequest;
import result.UnitInstance;

/**
 * Supplies one of several values, selected by {@code kind}, computed from {@code target}.
 */
public final class QuirkSupplier implements Supplier {

    /**
     * Branch selector read by get(). It is set once in a constructor and never changes, and the
     * CameraInfoImpl constructor always fixes it to 13.
     */
    public final int kind;
    /**
     * Input for the selected branch. get() casts it to the type that branch expects, so a target
     * of the wrong type is not caught at construction and only fails with ClassCastException when
     * get() runs.
     */
    public final Object target;

    /** Creates the supplier of the 30 fps AE target range (kind 13). */
    public QuirkSupplier(CameraInfoImpl target, AeFpsRangeLegacyQuirk quirk){
        // Fixes the branch to 13, so get() reads the AE target fps ranges from this camera info.
        this.kind = 13;
        this.target = target;
    }

    /**
     * No check ties kind to the type of target. Any kind from 0 to 21 picks its own branch, and
     * every other value, negatives included, falls to the default branch.
     */
    public QuirkSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Nothing is cached between calls. Branches that create objects return a new one on each call,
     * and side-effect branches run their effect again on each call.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // The provider's result is cast to Executor here, so a provider yielding another
                // type fails in this branch rather than in the caller.
                return (Executor) ((ExecutorProvider) target).get();

            case 1:
                return q0_2.e((a1_2) target);

            case 2:
                {
                    // Builds a new database helper from the config's fields. The two paths below
                    // differ only in the name passed to the helper; the error handler, callback
                    // and data-loss flag are the same.
                    SqliteConfig config = (SqliteConfig) target;
                    String name = config.name;
                    SQLiteOpenHelper helper;
                    // Named databases may be placed in the no-backup directory
                    if (name != null && config.useNoBackupDir) {
                        Context context = config.context;
                        // requireNonNull turns a null directory into a NullPointerException.
                        // Without it, new File(null, name) would resolve the name as a relative
                        // path instead of a file inside the no-backup directory.
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                        // An absolute path is passed as the database name, so the helper opens the
                        // file at that location rather than under the default databases directory.
                        helper = new ConfiguredSqliteHelper(config.context, file.getAbsolutePath(),
                                new DefaultErrorHandler(9), config.callback, config.allowDataLoss);
                    } else {
                        // Reached when the name is null or useNoBackupDir is false; the name is
                        // passed on unchanged in both cases.
                        helper = new ConfiguredSqliteHelper(config.context, config.name,
                                new DefaultErrorHandler(9), config.callback, config.allowDataLoss);
                    }
                    // Set after either constructor so both paths get the same write-ahead logging
                    // choice. Setting it does not open the database; it only takes effect when the
                    // helper later opens it.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLogging);
                    return helper;
                }

            case 3:
                {
                    ScannerState scannerState = (ScannerState) target;
                    // The thread is started only when the state is enabled and a thread object is
                    // present. Any other combination does nothing and still returns UnitInstance.
                    if (scannerState.enabled) {
                        ScannerThread scannerThread = scannerState.scannerThread;
                        if (scannerThread != null) {
                            scannerThread.start();
                        }
                    }
                    return UnitInstance.INSTANCE;
                }

            case 4:
                // Wraps target, which must be a Context, in a new helper on every call.
                return new ContextHelper((Context) this.target);

            case 5:
                {
                    com.google.android.gms.auth.api.identity.d_2 params =
                            (com.google.android.gms.auth.api.identity.d_2) ((ParamsHolder) target).params;
                    // Both flags must be false before flag a is set to true. A second call on the
                    // same params finds a already true, so the first check no longer holds. Flag b
                    // is only read here, never changed.
                    Preconditions.checkState(!params.a);
                    Preconditions.checkState(!params.b);
                    params.a = true;
                    return UnitInstance.INSTANCE;
                }

            case 6:
                // Returns the sizes this stream config lists for ImageFormat.PRIVATE, the opaque
                // format used for surfaces whose pixels the app does not read directly.
                return ((SessionHolder) this.target).streamConfig.getSupportedSizes(ImageFormat.PRIVATE);

            case 7:
                {
                    BackgroundWorker worker = (BackgroundWorker) this.target;
                    // The call runs only when the value read from worker.c equals -256. Any other
                    // value leaves the worker untouched, and UnitInstance is returned either way.
                    if (worker.c.get() == -256) {
                        BackgroundWorker.d(worker, new TaskRequest(), 0, 4);
                    }
                    return UnitInstance.INSTANCE;
                }

            case 8:
                {
                    // Reads the session config from the device holder and wraps it in a new
                    // CaptureSessionWrapper on each call, so wrappers are never shared between
                    // calls.
                    CameraSessionConfig sessionConfig = ((CameraDeviceHolder) target).sessionConfig;
                    return new CaptureSessionWrapper(sessionConfig);
                }

            case 9:
                {
                    CameraInfoImpl cameraInfo = ((CharacteristicsWrapper) this.target).cameraInfo;
                    // The stream configuration map can be absent from the characteristics. A
                    // missing map is reported through CameraLog.fail, and if that call returns,
                    // null is handed back to the caller.
                    Object value = cameraInfo.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    StreamConfigurationMap map;
                    if (value != null) {
                        map = (StreamConfigurationMap) value;
                    } else {
                        CameraLog.fail("Required value was null.");
                        map = null;
                    }
                    return map;
                }

            case 10:
                {
                    // The cast gives null if the service is unavailable.
                    return (CameraManager) ((ContextHolder) this.target).context.getSystemService(Context.CAMERA_SERVICE);
                }

            case 11:
                {
                    CameraStateCheck state = ((CameraStateHolder) this.target).state;
                    // Boxed to Boolean. It is false only while the state is started and not yet
                    // finished. Example: started=true and finished=false gives false;
                    // started=false gives true whatever finished is.
                    return !state.isStarted() || state.isFinished();
                }

            case 12:
                return ((Worker) this.target).d();

            case 13:
                {
                    CameraInfoImpl cameraInfo = (CameraInfoImpl) this.target;
                    // Absent or empty ranges skip the loop entirely, so the branch returns null.
                    Range[] ranges = (Range[]) cameraInfo.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    Range range = null;
                    if (ranges != null && ranges.length != 0) {
                        for (Range candidate : ranges) {
                            Integer upper = (Integer) candidate.getUpper();
                            Integer lower = (Integer) candidate.getLower();
                            // Bounds of 1000 and above are divided by 1000
                            if (((Number) candidate.getUpper()).intValue() >= 1000) {
                                upper = ((Number) candidate.getUpper()).intValue() / 1000;
                            }
                            if (((Number) candidate.getLower()).intValue() >= 1000) {
                                lower = ((Number) candidate.getLower()).intValue() / 1000;
                            }
                            // Example: a reported range [15000, 30000] becomes [15, 30], while
                            // [15, 30] stays as it is. A mixed range such as [15, 30000] becomes
                            // [15, 30].
                            Range normalized = new Range<>(lower, upper);
                            Integer normalizedUpper = (Integer) normalized.getUpper();
                            // Keeps the 30 fps range with the lowest lower bound
                            if (normalizedUpper != null && normalizedUpper.intValue() == 30 && (range == null
                                    || ((Number) normalized.getLower()).intValue() < ((Number) range.getLower()).intValue())) {
                                // Only a strictly lower lower bound replaces the kept range, so
                                // among ranges with the same lower bound the first one wins.
                                // Example: [15,30], [7,30], [30,30] leaves [7,30], and a [24,24]
                                // or [30,60] range is never kept.
                                range = normalized;
                            }
                        }
                    }
                    // Null when no range has an upper bound of exactly 30 after scaling.
                    return range;
                }

            case 14:
                {
                    Size[] sizes = ((CamcorderProfileResolutionQuirk) this.target).a.getOutputSizes(ImageFormat.PRIVATE);
                    List resolutions;
                    // A null size array becomes the shared empty list, so callers always receive a
                    // list and never null.
                    if (sizes != null) {
                        // Arrays.asList returns a fixed-size view backed by the array, so calling
                        // add or remove on the returned list throws.
                        resolutions = Arrays.asList(sizes);
                    } else {
                        resolutions = EmptyLists.EMPTY;
                    }

                    // The list is logged only when debug logging is on for the CXCP tag, which
                    // also skips building the log string otherwise.
                    if (DebugLog.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "supportedResolutions = " + resolutions);
                    }

                    return resolutions;
                }

            case 15:
                {
                    QuirkInputHolder input = (QuirkInputHolder) target;
                    QuirkSettingsHolder settingsHolder = QuirkSettingsHolder.instance;
                    QuirkSettings settings;
                    try {
                        // Blocks until the settings observable yields its current value. Both
                        // checked failures are rethrown as AssertionError, so they reach the
                        // caller as an Error and not as a checked exception.
                        settings = (QuirkSettings) settingsHolder.observable.fetch().get();
                    } catch (ExecutionException | InterruptedException e) {
                        throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e);
                    }

                    // Quirks are appended in the order they are checked below, and QuirkList is
                    // built from this list in that order.
                    ArrayList quirkList = new ArrayList<>();
                    CameraInfoImpl cameraInfo = input.cameraInfo;
                    QuirkList quirks;
                    // Without camera info no lens-facing or hardware-level check can run, so every
                    // check is skipped and the path after this block returns an empty QuirkList.
                    if (cameraInfo != null) {
                        // Each shouldEnable call receives the quirk class and the default
                        // condition worked out here; its result alone decides whether the quirk is
                        // added. This default is the legacy hardware level check.
                        if (settings.shouldEnable(AeFpsRangeLegacyQuirk.class, CameraCapabilities.isLegacyDevice(cameraInfo))) {
                            quirkList.add(new AeFpsRangeLegacyQuirk(cameraInfo));
                        }

                        // Read once and reused by the maker checks below. Each of those also
                        // accepts Build.BRAND, so a match on either the manufacturer or the brand
                        // is enough.
                        String manufacturer = Build.MANUFACTURER;
                        boolean afRegionFlip = false;
                        // This needs Samsung as either manufacturer or brand, an SDK below 33, and
                        // the front lens. A missing lens facing counts as false.
                        if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                                afRegionFlip = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                            }
                        }
                        if (settings.shouldEnable(AfRegionFlipHorizontallyQuirk.class, afRegionFlip)) {
                            quirkList.add(new AfRegionFlipHorizontallyQuirk());
                        }

                        // Given a fixed false default, so no device condition turns it on here;
                        // only the settings can add it. CaptureSessionStuckQuirk and
                        // TextureViewIsClosedQuirk below work the same way.
                        if (settings.shouldEnable(AspectRatioLegacyApi21Quirk.class, false)) {
                            quirkList.add(new AspectRatioLegacyApi21Quirk());
                        }

                        if (settings.shouldEnable(CamcorderProfileResolutionQuirk.class, CameraCapabilities.isLegacyDevice(cameraInfo))) {
                            // Built from the profile provider carried by the input rather than
                            // from the camera info.
                            quirkList.add(new CamcorderProfileResolutionQuirk(input.profileProvider));
                        }

                        List noResponseModels = CameraNoResponseWhenEnablingFlashQuirk.a;
                        boolean noResponseWithFlash = false;
                        // The model is upper-cased with Locale.ROOT before the lookup, so the list
                        // entries have to be upper-case to match. "sm-x" matches only an entry
                        // written as "SM-X".
                        if (noResponseModels.contains(Build.MODEL.toUpperCase(Locale.ROOT))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            noResponseWithFlash = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                        }
                        // Enabled by default only when the model is listed and this camera faces
                        // back. A listed model with a front camera stays false.
                        if (settings.shouldEnable(CameraNoResponseWhenEnablingFlashQuirk.class, noResponseWithFlash)) {
                            quirkList.add(new CameraNoResponseWhenEnablingFlashQuirk());
                        }

                        if (settings.shouldEnable(CaptureSessionStuckQuirk.class, false)) {
                            quirkList.add(new CaptureSessionStuckQuirk());
                        }

                        // Given a fixed true default, so this quirk and
                        // FinalizeSessionOnCloseQuirk are added for every camera unless the
                        // settings leave them out.
                        if (settings.shouldEnable(CloseCaptureSessionOnVideoQuirk.class, true)) {
                            quirkList.add(new CloseCaptureSessionOnVideoQuirk());
                        }

                        if (settings.shouldEnable(ConfigureSurfaceToSecondarySessionFailQuirk.class, CameraCapabilities.isLegacyDevice(cameraInfo))) {
                            quirkList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                        }

                        if (settings.shouldEnable(FinalizeSessionOnCloseQuirk.class, true)) {
                            quirkList.add(new FinalizeSessionOnCloseQuirk());
                        }

                        // The first matching model prefix decides
                        Iterator flashModelIterator = FlashTooSlowQuirk.a.iterator();
                        boolean flashTooSlow = false;
                        while (flashModelIterator.hasNext()) {
                            String modelPrefix = (String) flashModelIterator.next();
                            // Lens facing is read only after a prefix match, and the break ends
                            // the scan at that first match even when the camera is not
                            // back-facing, so a later matching prefix cannot turn the flag true.
                            if (StringMatcher.matches(Build.MODEL.toUpperCase(Locale.ROOT), modelPrefix, false)) {
                                Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                                flashTooSlow = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                                break;
                            }
                        }
                        if (settings.shouldEnable(FlashTooSlowQuirk.class, flashTooSlow)) {
                            quirkList.add(new FlashTooSlowQuirk());
                        }

                        // The model and Locale.ROOT are shared by the following list checks.
                        // Locale.ROOT keeps case conversion independent of the device's language,
                        // so the same model string maps to the same key on every device.
                        String model = Build.MODEL;
                        Locale locale = Locale.ROOT;

                        List autoFlashModels = ImageCaptureFailWithAutoFlashQuirk.a;
                        boolean failWithAutoFlash = false;
                        // This lookup is lower-case, unlike the upper-case model lookups above and
                        // the washed-out list below. Each list must be stored in the case its own
                        // check uses, or a listed model never matches.
                        if (autoFlashModels.contains(model.toLowerCase(locale))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            failWithAutoFlash = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                        }
                        if (settings.shouldEnable(ImageCaptureFailWithAutoFlashQuirk.class, failWithAutoFlash)) {
                            quirkList.add(new ImageCaptureFailWithAutoFlashQuirk());
                        }

                        List frontFlashModels = ImageCaptureFlashNotFireQuirk.b;
                        boolean frontFlashNotFire = false;
                        if (frontFlashModels.contains(model.toLowerCase(locale))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            frontFlashNotFire = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                        }
                        List flashNotFireModels = ImageCaptureFlashNotFireQuirk.a;
                        boolean flashNotFireModel = flashNotFireModels.contains(model.toLowerCase(locale));
                        // Enabled by default when the model is in the second list and the camera
                        // faces front, or when the model is in the first list regardless of lens
                        // facing.
                        if (settings.shouldEnable(ImageCaptureFlashNotFireQuirk.class, frontFlashNotFire || flashNotFireModel)) {
                            quirkList.add(new ImageCaptureFlashNotFireQuirk());
                        }

                        List washedOutModels = ImageCaptureWashedOutImageQuirk.a;
                        boolean washedOut = false;
                        // Upper-case lookup, and only for the back camera.
                        if (washedOutModels.contains(model.toUpperCase(locale))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            washedOut = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                        }
                        if (settings.shouldEnable(ImageCaptureWashedOutImageQuirk.class, washedOut)) {
                            quirkList.add(new ImageCaptureWashedOutImageQuirk());
                        }

                        List underexposureModels = ImageCaptureWithFlashUnderexposureQuirk.a;
                        boolean flashUnderexposure = false;
                        if (underexposureModels.contains(model.toLowerCase(locale))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            flashUnderexposure = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                        }
                        if (settings.shouldEnable(ImageCaptureWithFlashUnderexposureQuirk.class, flashUnderexposure)) {
                            quirkList.add(new ImageCaptureWithFlashUnderexposureQuirk());
                        }

                        List corruptImageDevices = JpegHalCorruptImageQuirk.a;
                        // Keyed on Build.DEVICE rather than Build.MODEL and with no lens check, so
                        // every camera on a listed device gets this default.
                        if (settings.shouldEnable(JpegHalCorruptImageQuirk.class, corruptImageDevices.contains(Build.DEVICE.toLowerCase(locale)))) {
                            quirkList.add(new JpegHalCorruptImageQuirk());
                        }

                        // The shared static instance is added instead of a new object, so each
                        // list this branch builds with this quirk holds that same instance.
                        JpegCaptureDownsizingQuirk downsizingQuirk = JpegCaptureDownsizingQuirk.a;
                        Set downsizingModels = JpegCaptureDownsizingQuirk.b;
                        boolean downsizing = false;
                        if (downsizingModels.contains(model.toLowerCase(locale))) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            downsizing = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                        }
                        if (settings.shouldEnable(JpegCaptureDownsizingQuirk.class, downsizing)) {
                            quirkList.add(downsizingQuirk);
                        }

                        // Tied only to the legacy hardware level, as are the AE fps range,
                        // camcorder profile and secondary session quirks above.
                        if (settings.shouldEnable(PreviewOrientationIncorrectQuirk.class, CameraCapabilities.isLegacyDevice(cameraInfo))) {
                            quirkList.add(new PreviewOrientationIncorrectQuirk());
                        }

                        if (settings.shouldEnable(TextureViewIsClosedQuirk.class, false)) {
                            quirkList.add(new TextureViewIsClosedQuirk());
                        }

                        // The first matching model decides
                        ArrayList torchModels = TorchFlashRequiredFor3aUpdateQuirk.a;
                        int size = torchModels.size();
                        boolean torchFlashRequired = false;
                        for (int i = 0; i < size; i++) {
                            String torchModel = (String) torchModels.get(i);
                            // Exact equality after upper-casing, not the prefix match used for the
                            // flash-timing list. The break stops at the first equal model, so its
                            // lens facing alone decides.
                            if (Build.MODEL.toUpperCase(Locale.ROOT).equals(torchModel)) {
                                Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                                torchFlashRequired = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                                break;
                            }
                        }
                        if (settings.shouldEnable(TorchFlashRequiredFor3aUpdateQuirk.class, torchFlashRequired)) {
                            quirkList.add(new TorchFlashRequiredFor3aUpdateQuirk());
                        }

                        // Exact model names compared without regard to case, each paired with its
                        // maker. The model alone is not enough: an SM-J700F whose manufacturer and
                        // brand are both something other than Samsung stays false.
                        boolean yuvPixelShift =
                                ((manufacturer.equalsIgnoreCase("Motorola") || Build.BRAND.equalsIgnoreCase("Motorola"))
                                        && "MotoG3".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "SM-G532F".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "SM-J700F".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "SM-A920F".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "SM-J415F".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Xiaomi") || Build.BRAND.equalsIgnoreCase("Xiaomi"))
                                        && "Mi A1".equalsIgnoreCase(Build.MODEL));
                        if (settings.shouldEnable(YuvImageOnePixelShiftQuirk.class, yuvPixelShift)) {
                            quirkList.add(new YuvImageOnePixelShiftQuirk());
                        }

                        // Because the comparison ignores case, the lower-case literals behave like
                        // upper-case ones. An sm-j700f therefore matches here and in the
                        // pixel-shift check above, so such a device gets both defaults.
                        boolean previewStretch =
                                ((manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei"))
                                        && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "sm-j320f".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "sm-j700f".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "sm-j111f".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Oppo") || Build.BRAND.equalsIgnoreCase("Oppo"))
                                        && "A37F".equalsIgnoreCase(Build.MODEL))
                                || ((manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                        && "sm-j510fn".equalsIgnoreCase(Build.MODEL));
                        if (settings.shouldEnable(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, previewStretch)) {
                            quirkList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                        }

                        // Any Huawei device, whatever its model or lens.
                        boolean isHuawei = manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei");
                        if (settings.shouldEnable(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, isHuawei)) {
                            quirkList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                        }

                        // Samsung devices at the legacy hardware level only; lens facing plays no
                        // part.
                        boolean quickSuccessiveFails =
                                (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                && CameraCapabilities.isLegacyDevice(cameraInfo);
                        if (settings.shouldEnable(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, quickSuccessiveFails)) {
                            quirkList.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                        }

                        // Because && binds tighter than ||, the SDK check applies only to the
                        // pixel 4 xl term, and every other term stands on its own.
                        boolean failsWithVideoCapture = PixelModels.matchesFirstModel() || PixelModels.matchesSecondModel()
                                || PixelModels.matchesSeventhModel() || PixelModels.matchesFourthModel()
                                || "pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                                || PixelModels.matchesThirdModel() || PixelModels.matchesSixthModel()
                                || PixelModels.matchesFifthModel() || DeviceChecks.hasVideoCaptureIssue();
                        if (settings.shouldEnable(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, failsWithVideoCapture)) {
                            quirkList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                        }

                        String currentModel = Build.MODEL;
                        boolean temporalNoise = false;
                        // Only the front camera of a model named Pixel 8 in any case; other Pixel
                        // models are not matched here.
                        if ("Pixel 8".equalsIgnoreCase(currentModel)) {
                            Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                            temporalNoise = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                        }
                        if (settings.shouldEnable(TemporalNoiseQuirk.class, temporalNoise)) {
                            quirkList.add(new TemporalNoiseQuirk());
                        }

                        Set snapshotModels = ImageCaptureFailedForVideoSnapshotQuirk.a;
                        boolean snapshotFails;
                        // True when the model is listed or the shared device check reports the
                        // issue. Otherwise only a Huawei FIG-LX1 qualifies. The same DeviceChecks
                        // result also feeds the bound-video quirk above.
                        if (!snapshotModels.contains(currentModel.toLowerCase(Locale.ROOT)) && !DeviceChecks.hasVideoCaptureIssue()) {
                            snapshotFails = (manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei"))
                                    && "FIG-LX1".equalsIgnoreCase(currentModel);
                        } else {
                            snapshotFails = true;
                        }
                        if (settings.shouldEnable(ImageCaptureFailedForVideoSnapshotQuirk.class, snapshotFails)) {
                            quirkList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                        }

                        // The default comes entirely from ImageAnalysisChecks, with no model, lens
                        // or hardware-level check made here.
                        if (settings.shouldEnable(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, ImageAnalysisChecks.hasAbnormalRecordStream())) {
                            quirkList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                        }

                        // The first matching model prefix decides
                        List ultraWideModels = UltraWideFlashCaptureUnderexposureQuirk.a;
                        boolean ultraWideUnderexposure = false;
                        if (ultraWideModels == null || !ultraWideModels.isEmpty()) {
                            Iterator ultraWideIterator = ultraWideModels.iterator();
                            while (ultraWideIterator.hasNext()) {
                                String modelPrefix = (String) ultraWideIterator.next();
                                // Lower-case prefix match here, where the flash-timing list above
                                // is matched upper-case. The first match ends the scan, and only a
                                // back camera sets the flag.
                                if (StringMatcher.matches(Build.MODEL.toLowerCase(Locale.ROOT), modelPrefix, false)) {
                                    Integer lensFacing = (Integer) cameraInfo.get(CameraCharacteristics.LENS_FACING);
                                    ultraWideUnderexposure = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                                    break;
                                }
                            }
                        }
                        if (settings.shouldEnable(UltraWideFlashCaptureUnderexposureQuirk.class, ultraWideUnderexposure)) {
                            quirkList.add(new UltraWideFlashCaptureUnderexposureQuirk());
                        }

                        // The collected quirks are wrapped and their description is logged under
                        // the CameraQuirks tag before returning.
                        quirks = new QuirkList(quirkList);
                        DebugLog.debug("CameraQuirks", "camera2 CameraQuirks = ".concat(QuirkList.describe(quirks)));
                        return quirks;
                    }

                    // Reached only when cameraInfo is null. The failure is logged when error
                    // logging is enabled, and an empty QuirkList is returned instead of throwing.
                    if (DebugLog.isErrorEnabled()) {
                        Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
                    }
                    quirks = new QuirkList(quirkList);
                    return quirks;
                }

            case 16:
                // Runs only for its side effect on the preview config; the caller always receives
                // UnitInstance.
                CameraPreviewSetup.setUp((PreviewConfig) this.target);
                return UnitInstance.INSTANCE;

            case 17:
                // Asks the provider again on every call, and the cast fails right away if the
                // provider yields something other than a CameraCoreConfig.
                return (CameraCoreConfig) ((FutureHolder) this.target).provider.get();

            case 18:
                // Boxed to Boolean. It is true when the camera metadata's quirk collection
                // contains the ultra-wide flash quirk class, which is looked up by its class
                // object.
                return ((QuirksRegistryHolder) this.target).cameraMetadata.getQuirks().contains(UltraWideFlashCaptureUnderexposureQuirk.class);

            case 19:
                // Passes the name SQLite reserves for a database kept only in memory, so no file
                // is named and the data does not outlive the connection.
                return ((DatabaseFactory) this.target).open(":memory:");

            case 20:
                // Reads the config's session state on each call and casts it; nothing from an
                // earlier call is reused.
                return (SessionStateHolder) ((CameraCoreConfig) this.target).sessionState.get();

            case 21:
                {
                    LifecycleOwner owner = (LifecycleHolder) target;
                    // Each call registers another new observer built with the same owner, so
                    // calling get() twice leaves two observers on the lifecycle.
                    owner.getLifecycle().addObserver(new LifecycleObserverTask(owner, 0));
                    return UnitInstance.INSTANCE;
                }

            default:
                // Every kind outside 0 to 21 lands here, negatives included, so target is cast to
                // ProviderHolder and any other type fails with ClassCastException.
                return (StateHolder) ((ProviderHolder) target).stateProvider.get();
        }
    }
}
