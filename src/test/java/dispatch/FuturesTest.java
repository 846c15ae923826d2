/*
 * Robolectric tests of DispatchHandler.attachCompleter, which binds a Completer to a source chosen
 * by kind and returns a tag string. The sources covered are a job end, a tagged video stream
 * update, a runtime shutdown, a fetch run off the calling thread, and a mapper call through apply.
 * completer() builds each Completer with its own CompleterFuture and cancellation result before it
 * is attached. Main-looper idling runs the callbacks that the code posts there.
 */
package dispatch;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.camera.quirks.QuirkSupplier;
import camera.CameraRuntime;
import camera.ContextHelper;
import camera.Scheduler;
import camerainternal.CameraRegistry;
import camerainternal.SessionBuilder;
import camerainternal.VideoStreamSetup;
import capture.CallbackAdapter;
import concurrent.ObservableFuture;
import fetch.FetchTask;
import function.Mapper;
import functions.LazyValue;
import futures.Completer;
import futures.CompleterFuture;
import futures.SettableResult;
import futureutils.ImmediateResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import jobs.JobHandle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import video.StreamUpdateCallback;

@RunWith(RobolectricTestRunner.class)
public class FuturesTest {
    private static final String KEY = "androidx.camera.video.VideoCapture.streamUpdate";

    /**
     * The future is built last because it takes the completer itself.
     */
    private static Completer completer() {
        Completer c = new Completer();
        c.cancellationFuture = new SettableResult();
        c.future = new CompleterFuture(c);
        c.tag = "test";
        return c;
    }

    /**
     * Returns the failure cause, or null on success. The 5-second limit makes a future that never
     * completes fail the test with a timeout instead of hanging.
     */
    private static Throwable cause(Future<?> future) throws Exception {
        try {
            future.get(5, SECONDS);
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void jobEndCompletesFuture() throws Exception {
        List<CallbackAdapter> ends = new ArrayList<>();
        // The job records each end callback, so the test can end the three attached jobs one by
        // one.
        JobHandle job = ends::add;
        Completer ok = completer(), failed = completer(), cancelled = completer();
        for (Completer c : new Completer[] {ok, failed, cancelled}) {
            // All three attaches share one job, so ends holds callbacks in attach order: ok,
            // failed, cancelled.
            assertEquals("Job.asListenableFuture", new DispatchHandler(job, 0).attachCompleter(c));
        }
        assertFalse(ok.future.isDone());
        // A null cause counts as a normal end and completes the future with null.
        ends.get(0).invoke(null);
        assertNull(ok.future.get(5, SECONDS));
        Exception boom = new IllegalStateException();
        // Any other throwable fails the future with that same exception as its cause.
        ends.get(1).invoke(boom);
        assertSame(boom, cause(failed.future));
        // A CancellationException cancels the future rather than failing it.
        ends.get(2).invoke(new CancellationException());
        assertTrue(cancelled.future.isCancelled());
    }

    @Test
    public void streamUpdateCompletesOnTaggedCaptureAndCancelRemovesCallback() {
        SessionBuilder session = new SessionBuilder();
        VideoStreamSetup setup = new VideoStreamSetup(session);
        Completer done = completer();
        // A null source with a VideoStreamSetup selects the stream-update path: the completer's
        // hashCode goes into the session tag bundle, and a StreamUpdateCallback is registered.
        Object tag = new DispatchHandler(null, setup).attachCompleter(done);
        // The tag is KEY followed by the hash in hex, so a hash of 255 would give KEY[0xff].
        assertEquals(KEY + "[0x" + Integer.toHexString(done.hashCode()) + "]", tag);
        Map<String, Object> tags = new HashMap<>(session.tagBundle.tags);
        assertEquals(done.hashCode(), tags.get(KEY));
        for (StreamUpdateCallback callback : session.cameraCallbacks) {
            // A capture without the tag leaves the future pending.
            callback.onCaptureCompleted(new HashMap<>());
        }
        assertFalse(done.future.isDone());
        for (StreamUpdateCallback callback : session.cameraCallbacks) {
            callback.onCaptureCompleted(tags);
        }
        assertTrue(done.future.isDone());
        assertTrue(session.cameraCallbacks.isEmpty());

        Completer dropped = completer();
        new DispatchHandler(null, setup).attachCompleter(dropped);
        // Cancelling does not remove the callback at once; the removal is posted to the main
        // looper and happens only when it idles.
        dropped.future.cancel(true);
        assertEquals(1, session.cameraCallbacks.size());
        shadowOf(getMainLooper()).idle();
        assertTrue(session.cameraCallbacks.isEmpty());
    }

    @Test
    public void shutdownStopsAllAndCompletesOnceEveryReleaseEnded() throws Exception {
        // A real handler thread backs the scheduler, and shutdown is expected to end it.
        HandlerThread thread = new HandlerThread("scheduler");
        thread.start();
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With an accelerometer present, building the rotation tracker through kind 4 registers
        // one sensor listener, which shutdown must later remove.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LazyValue rotation = new LazyValue(new QuirkSupplier(context, 4));
        ContextHelper tracker = (ContextHelper) rotation.getValue();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // A non-default rotation and one listener give shutdown visible state to reset.
        tracker.rotation = 1;
        tracker.listeners.add(r -> { });
        CameraRegistry registry = new CameraRegistry();
        SettableResult release = new SettableResult();
        // Camera 0 releases only when release is set, while camera 1 releases at once, so shutdown
        // completion waits on camera 0.
        registry.cameras.put("0", () -> release);
        registry.cameras.put("1", () -> new ImmediateResult(null));
        CameraRuntime runtime = new CameraRuntime(new Scheduler(thread), rotation, registry, Runnable::run);
        Completer shutdown = completer();

        // Kind 7 on a runtime starts shutdown and returns its tag.
        assertEquals("CameraX shutdownInternal", new DispatchHandler(runtime, 7).attachCompleter(shutdown));
        // Waits up to 5 seconds for the scheduler thread to finish.
        thread.join(5000);
        assertFalse(thread.isAlive());
        // Rotation is back to -1, the sensor listener is gone, the rotation listeners are cleared
        // and the camera map is empty, all before any release has finished.
        assertEquals(-1, tracker.rotation);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(tracker.listeners.isEmpty());
        assertTrue(registry.cameras.isEmpty());
        shadowOf(getMainLooper()).idle();
        // The future is still pending because camera 0 has not released.
        assertFalse(shutdown.future.isDone());
        // Setting release lets the completion posted to the main looper run on the next idle.
        release.set(null);
        shadowOf(getMainLooper()).idle();
        assertTrue(shutdown.future.isDone());
        assertNull(shutdown.future.get());

        Completer again = completer();
        // A second shutdown of the same runtime completes at once.
        new DispatchHandler(runtime, 7).attachCompleter(again);
        assertTrue(again.future.isDone());
    }

    @Test
    public void fetchRunsOffThreadAndCompletesFuture() throws Exception {
        Thread[] ranOn = new Thread[1];
        FetchTask task = new FetchTask() {
            @Override
            public Object fetch() {
                ranOn[0] = Thread.currentThread();
                return "value";
            }

            @Override
            public String toString() {
                return "task";
            }
        };
        Completer ok = completer();
        Object tag = new DispatchHandler(task, 1).attachCompleter(ok);
        // The tag is the task's toString, then fetch@ and the uptime. Robolectric's clock does not
        // advance by itself, so the uptime read here equals the one read during attach.
        assertEquals("task [fetch@" + SystemClock.uptimeMillis() + "]", tag);
        assertEquals("value", ok.future.get(5, SECONDS));
        // The fetch ran on a thread other than the test thread.
        assertNotSame(Thread.currentThread(), ranOn[0]);

        Exception boom = new IllegalStateException();
        Completer failed = completer();
        // A throwing fetch fails the future with that same exception as its cause.
        new DispatchHandler((FetchTask) () -> {
            throw boom;
        }, 1).attachCompleter(failed);
        assertSame(boom, cause(failed.future));
    }

    @Test
    public void applyReturnsAdapterResult() {
        ObservableFuture result = new SettableResult();
        // Kind 1 with a CallbackAdapter calls the mapper with the input and returns the mapper's
        // own result object.
        Mapper mapper = v -> "in".equals(v) ? result : null;
        assertSame(result, new DispatchHandler(new CallbackAdapter(mapper, 1), 1).apply("in"));
    }
}
