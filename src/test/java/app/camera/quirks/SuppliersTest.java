/*
 * Robolectric tests of QuirkSupplier's other kinds, each with its own target type. The get helper
 * builds a supplier for a target and kind and calls get once. Most kinds either return a value the
 * target provides or perform a side effect and return UnitInstance.INSTANCE. The tests check the
 * return value and, where there is one, the side effect.
 */
package app.camera.quirks;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.q0_2;
import androidx.work.Worker;

import com.google.android.gms.auth.api.identity.d_2;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import camera.ContextHelper;
import cameracore.CameraCoreConfig;
import cameracore.CameraSessionConfig;
import cameracore.SessionStateHolder;
import capture.CaptureSessionWrapper;
import common.ParamsHolder;
import dispatch.CameraDeviceHolder;
import executors.ExecutorProvider;
import holders.StateHolder;
import metadata.ProviderHolder;
import observers.LifecycleHolder;
import observers.LifecycleObserverTask;
import platform.ContextHolder;
import previewconfig.PreviewConfig;
import registry.FutureHolder;
import result.UnitInstance;
import scanner.ScannerState;
import scanner.ScannerThread;
import sessions.SessionHolder;
import sessions.StreamConfig;
import state.CameraStateCheck;
import state.CameraStateHolder;

@RunWith(RobolectricTestRunner.class)
public class SuppliersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A new supplier is built on every call, so any value kept between calls must live in the
     * target, as ownerKeepsOneValue shows.
     */
    private static Object get(Object target, int kind) {
        return new QuirkSupplier(target, kind).get();
    }

    @Test
    public void providersGiveTheirValues() {
        // A direct executor allows an identity check; kind 0 returns it unchanged.
        Executor executor = Runnable::run;
        assertSame(executor, get(new ExecutorProvider(executor), 0));
        CameraCoreConfig core = new CameraCoreConfig(null);
        // Kinds 17, 20 and -1 call the lambda each target holds and return its result unchanged.
        assertSame(core, get(new FutureHolder(() -> core), 17));
        SessionStateHolder session = new SessionStateHolder();
        assertSame(session, get(new CameraCoreConfig(() -> session), 20));
        StateHolder state = new StateHolder();
        assertSame(state, get(new ProviderHolder(() -> state), -1));
    }

    @Test
    public void ownerKeepsOneValue() {
        // Kind 1 makes a q0_2 on the first call; a second supplier for the same owner returns that
        // same object, so the owner keeps it.
        a1_2 owner = new a1_2();
        Object value = get(owner, 1);
        assertTrue(value instanceof q0_2);
        assertSame(value, get(owner, 1));
    }

    @Test
    public void scannerStartsOnlyWhenEnabledWithAThread() {
        ScannerThread on = new ScannerThread(() -> { });
        ScannerThread off = new ScannerThread(() -> { });
        // All three calls return the unit value, but only the enabled state with a non-null thread
        // starts its thread; a null thread is tolerated.
        assertSame(UnitInstance.INSTANCE, get(new ScannerState(true, on), 3));
        assertSame(UnitInstance.INSTANCE, get(new ScannerState(false, off), 3));
        assertSame(UnitInstance.INSTANCE, get(new ScannerState(true, null), 3));
        // The check is against NEW rather than for RUNNABLE because the empty task may already
        // have TERMINATED.
        assertNotEquals(Thread.State.NEW, on.getState());
        assertEquals(Thread.State.NEW, off.getState());
    }

    @Test
    public void rotationTrackerStartsUnknown() {
        // Kind 4 on a context builds a ContextHelper whose rotation stays -1 until the orientation
        // listener first reports.
        ContextHelper tracker = (ContextHelper) get(ctx, 4);
        assertEquals(-1, tracker.rotation);
        // An orientation of 90 degrees yields ROTATION_270.
        tracker.orientationListener.onOrientationChanged(90);
        assertEquals(Surface.ROTATION_270, tracker.rotation);
    }

    @Test
    public void identityParamsPassOnce() {
        // The first pass returns the unit value; a second pass with the same holder throws
        // IllegalStateException, so each holder works only once.
        ParamsHolder holder = new ParamsHolder(new d_2());
        assertSame(UnitInstance.INSTANCE, get(holder, 5));
        assertThrows(IllegalStateException.class, () -> get(holder, 5));
    }

    @Test
    public void sessionGivesSizesOfFormat34() {
        Size size = new Size(640, 480);
        // Format 35 gets a different size, so the result shows kind 6 returns only the format-34
        // sizes.
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(34, size).addOutputSize(35, new Size(1920, 1080)).build();
        assertArrayEquals(new Size[] {size}, (Size[]) get(new SessionHolder(new StreamConfig(map)), 6));
    }

    @Test
    public void workerSendsOnlyAtMinus256() {
        BackgroundWorker worker = new BackgroundWorker();
        // Before c holds -256, kind 7 sends nothing; after that, one call sends exactly one entry.
        assertSame(UnitInstance.INSTANCE, get(worker, 7));
        assertTrue(worker.sent.isEmpty());
        worker.c.set(-256);
        assertSame(UnitInstance.INSTANCE, get(worker, 7));
        assertEquals(1, worker.sent.size());
    }

    @Test
    public void captureSessionWrapsDeviceConfig() {
        CameraSessionConfig config = new CameraSessionConfig();
        // Kind 8 wraps the holder's own config object, so identity holds.
        assertSame(config, ((CaptureSessionWrapper) get(new CameraDeviceHolder(config), 8)).sessionConfig);
    }

    @Test
    public void contextGivesCameraManager() {
        // Kind 10 returns the same CameraManager that the context gives as its system service.
        assertSame(ctx.getSystemService(CameraManager.class), get(new ContextHolder(ctx), 10));
    }

    @Test
    public void cameraCheckFalseOnlyWhileRunning() {
        CameraStateCheck state = new CameraStateCheck();
        CameraStateHolder holder = new CameraStateHolder(state);
        // The trace is true, then false after started, then true again after finished. started is
        // never cleared, so only finished ends the false phase.
        assertEquals(true, get(holder, 11));
        state.started = true;
        assertEquals(false, get(holder, 11));
        state.finished = true;
        assertEquals(true, get(holder, 11));
    }

    @Test
    public void workerResultComesBack() {
        Worker worker = new Worker() {
            @Override
            public Object d() {
                return "done";
            }
        };
        // Kind 12 returns whatever the worker's overridden method returns.
        assertEquals("done", get(worker, 12));
    }

    @Test
    public void previewBufferTakesTheResolution() {
        int[] buffer = new int[2];
        SurfaceTexture surface = new SurfaceTexture(0) {
            @Override
            public void setDefaultBufferSize(int width, int height) {
                buffer[0] = width;
                buffer[1] = height;
            }
        };
        // Kind 16 passes width then height from the Size, so 640 and 480 arrive in that order.
        assertSame(UnitInstance.INSTANCE, get(new PreviewConfig(surface, new Size(640, 480)), 16));
        assertArrayEquals(new int[] {640, 480}, buffer);
    }

    @Test
    public void observerJoinsOwnersLifecycle() {
        List<LifecycleObserver> observers = new ArrayList<>();
        // Minimal Lifecycle that records its observers and always reports STARTED.
        LifecycleHolder owner = new LifecycleHolder(new Lifecycle() {
            @Override
            public void addObserver(LifecycleObserver observer) {
                observers.add(observer);
            }

            @Override
            public void removeObserver(LifecycleObserver observer) {
                observers.remove(observer);
            }

            @Override
            public Lifecycle.State getCurrentState() {
                return Lifecycle.State.STARTED;
            }
        });
        // Kind 21 adds exactly one LifecycleObserverTask, and that task points back to the owner
        // holder.
        assertSame(UnitInstance.INSTANCE, get(owner, 21));
        assertEquals(1, observers.size());
        assertSame(owner, ((LifecycleObserverTask) observers.get(0)).owner);
    }
}
