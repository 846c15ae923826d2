/*
 * Routes many unrelated callback interfaces through one class: each instance holds an integer kind
 * and an untyped target, and each interface method casts target to the type it needs before acting
 * on it. Both fields are fixed at construction, so the caller must pair a kind with a matching
 * target, or the cast in the called method throws ClassCastException. Success and failure
 * listeners forward location, credential and settings task results. Reply handlers turn channel
 * replies into Outcome values, and the resolver attaches completers to jobs, video stream updates,
 * camera shutdown or fetch tasks. Methods without a switch ignore kind altogether.
 */
package dispatch;

import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import callbacks.CallbackTask;
import callbacks.VoidFunction;

import camera.CameraRuntime;
import camera.CaptureFailure;
import camera.CapturedImage;
import camera.ContextHelper;
import camera.ImageForwarder;
import camera.StreamInfo;
import camera.StreamInfoListener;

import camerainternal.CameraRegistry;
import camerainternal.HandledCallback;
import camerainternal.ImageAvailableListener;
import camerainternal.ImageReaderSource;
import camerainternal.ManagedCamera;
import camerainternal.VideoStreamSetup;

import capture.CallbackAdapter;
import capture.ImageCaptureStage;

import collections.ListUtil;

import common.DebugLog;
import common.ExecutorProvider;
import common.ResultLists;

import concurrent.ObservableFuture;

import construction.InstanceFactory;
import construction.UnsafeInstantiator;

import consumers.ValueSink;

import credentials.CredentialCallback;
import credentials.CredentialStateCallback;

import errors.ErrorCode;

import fetch.FetchTask;

import function.Mapper;

import futures.Completer;
import futures.CompleterFuture;
import futures.Resolver;
import futures.SettableResult;

import futureutils.AsyncTransform;
import futureutils.ImmediateResult;

import holders.ResultHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jobs.JobHandle;

import keyevents.KeyEventResponder;

import messaging.MessageHandler;
import messaging.ReplyHandler;

import methods.MethodResult;

import org.json.JSONException;
import org.json.JSONObject;

import pigeon.InstanceCallback;
import pigeon.InstanceManagerHandler;
import pigeon.InstanceStore;
import pigeon.PigeonError;
import pigeon.ResultCallback;
import pigeon.ResultListener;
import pigeon.StrongReferenceRemoval;

import position.PositionCallback;

import reflection.ReflectionHelper;

import replies.Reply;

import request.CaptureError;
import request.CaptureRequestInfo;
import request.TaskRunnable;

import result.Failure;
import result.Outcome;
import result.UnitInstance;

import settings.SettingsResponse;
import settings.SettingsStates;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskResult;

import timing.TimestampConverter;

import tracking.LocationTracker;

import video.CaptureSource;
import video.StreamInfoHolder;
import video.StreamUpdateCallback;
import video.StreamUpdateCanceller;

/**
 * Shared callback implementation; {@code kind} selects what each callback method does with {@code target}.
 */
public final class DispatchHandler implements Resolver, AsyncTransform, Mapper, InstanceFactory, StreamInfoListener, ImageAvailableListener, CompleteListener, SuccessListener, FailureListener, ReplyHandler, MessageHandler {
    /**
     * Read by the switch in each multi-branch method, and the same number means different things
     * in different methods: 6 selects the video stream branch in attachCompleter but falls to the
     * ValueSink default in onSuccess.
     */
    public final int kind;
    /**
     * Final, so one instance always acts on the same object; every branch casts it to its own
     * expected type.
     */
    public final Object target;

    /**
     * Fixes kind 6 with the setup as target, so attachCompleter takes the video stream branch for
     * this instance.
     */
    public DispatchHandler(CaptureSource source, VideoStreamSetup setup) {
        this.kind = 6;
        this.target = setup;
    }

    @Override // SuccessListener
    public void onSuccess(Object value) {
        // Kind 10 restarts location updates with the tracker's own options and ignores value; 11
        // needs value to be a Location; 16 and 17 hand value to credential helper lambdas; every
        // other kind needs a ValueSink target.
        switch (this.kind) {
            case 10: {
                LocationTracker tracker = (LocationTracker) this.target;
                tracker.startUpdates(tracker.options);
                return;
            }
            case 11:
                ((PositionCallback) this.target).onPosition((Location) value);
                return;
            case 16:
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((CredentialCallback) this.target, value);
                return;
            case 17:
                CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((CredentialStateCallback) this.target, value);
                return;
            default:
                ((ValueSink) this.target).accept(value);
                return;
        }
    }

    @Override // Mapper
    public Object map(Object value) {
        // Kind 2 runs a VoidFunction and casts its return to Void, so the function must return
        // null or a Void instance; any other kind needs a TimestampConverter target and a value
        // that casts to Long.
        switch (this.kind) {
            case 2:
                return (Void) ((VoidFunction) this.target).invoke(value);
            default:
                return ((TimestampConverter) this.target).convert((Long) value);
        }
    }

    /**
     * Overwrites the holder's field with the latest info, so only the most recent stream info is
     * kept; no lock is taken here.
     */
    @Override // StreamInfoListener
    public void onStreamInfo(StreamInfo streamInfo) {
        ((StreamInfoHolder) this.target).streamInfo = streamInfo;
    }

    @Override // ImageAvailableListener
    public void onImageAvailable(ImageReaderSource reader) {
        switch (this.kind) {
            // The pending count is raised under the forwarder's lock before forward runs, so code
            // reading the count under that lock already sees this image; forward itself runs
            // outside the lock.
            case 8: {
                ImageForwarder forwarder = (ImageForwarder) this.target;
                synchronized (forwarder.lock) {
                    forwarder.pendingImages++;
                }
                forwarder.forward(reader);
                return;
            }
            default: {
                // Pulls the newest image and reports either that image or an error for the current
                // request; when there is no current request, a missing image or an acquire failure
                // is dropped without any report.
                ImageCaptureStage stage = (ImageCaptureStage) this.target;
                try {
                    CapturedImage image = reader.acquireLatestImage();
                    CaptureRequestInfo request = stage.currentRequest;
                    // A null current request is logged as null rather than dereferenced.
                    Integer requestId = request == null ? null : Integer.valueOf(request.requestId);
                    DebugLog.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = " + requestId
                            + ", image.isNull = " + (image == null));
                    if (image != null) {
                        stage.onImage(image);
                        return;
                    }
                    // currentRequest is read again here instead of reusing the earlier local, so
                    // the error goes to whichever request is current at this point.
                    CaptureRequestInfo pendingRequest = stage.currentRequest;
                    if (pendingRequest != null) {
                        // The failure carries no cause because acquire returned null instead of
                        // throwing.
                        stage.onError(new CaptureError(pendingRequest.requestId, new CaptureFailure("Failed to acquire latest image", 2, null)));
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    CaptureRequestInfo failedRequest = stage.currentRequest;
                    if (failedRequest != null) {
                        stage.onError(new CaptureError(failedRequest.requestId, new CaptureFailure("Failed to acquire latest image", 2, e)));
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override // InstanceFactory
    public Object create() {
        switch (this.kind) {
            // Kind 3 calls a no-argument constructor; any failure becomes RuntimeException.
            case 3: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            }
            // Any kind other than 3 treats target as a Class and builds it through
            // UnsafeInstantiator; every exception is wrapped in a RuntimeException that names the
            // type.
            default: {
                Class type = (Class) this.target;
                try {
                    return UnsafeInstantiator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    @Override // MessageHandler
    public void onMessage(Object message, Reply reply) {
        // Expects message to be a list whose first element is a Long identifier, passes it to the
        // instance store, and replies with either a wrapped null success or a three-element error
        // list.
        List wrapped;
        InstanceManagerHandler handler = (InstanceManagerHandler) this.target;
        // getClass throws NullPointerException on a null message before the cast is tried.
        message.getClass();
        Object first = ((List) message).get(0);
        // The same guard for a null first element; both checks, and the Long cast below, run
        // outside the try, so a malformed message throws and no reply is sent.
        first.getClass();
        long identifier = ((Long) first).longValue();
        try {
            ((InstanceStore) handler.registrar.instanceManager).process(identifier, new InstanceCallback(handler));
            wrapped = ResultLists.wrapResult(null);
        } catch (Throwable error) {
            // A PigeonError keeps its own code, message and details; any other throwable is
            // reported by simple class name, toString, and a text holding its cause and stack
            // trace.
            if (error instanceof PigeonError) {
                PigeonError pigeonError = (PigeonError) error;
                wrapped = ListUtil.listOf(pigeonError.code, pigeonError.message, pigeonError.details);
            } else {
                wrapped = ListUtil.listOf(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
            }
        }
        // Both branches of the try end here, so a decoded message always gets exactly one reply.
        reply.send(wrapped);
    }

    @Override // ReplyHandler
    public void onReply(Object value) {
        // Kinds 22 to 28 and the default share one decoding: a List with more than one element is
        // an error of code, message and details; a shorter List is success; anything else,
        // including null, means the channel could not be reached.
        switch (this.kind) {
            case 13: {
                KeyEventResponder responder = (KeyEventResponder) this.target;
                // Starts as not handled, so the callback still runs with false when value is null
                // or getBoolean throws; a value that is not a JSONObject throws
                // ClassCastException, which is not caught.
                boolean handled = false;
                if (value != null) {
                    try {
                        handled = ((JSONObject) value).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((HandledCallback) responder.callback).onHandled(handled);
                return;
            }
            case 22: {
                // Kind 22 only logs the identifier on an error list or an unreachable channel; a
                // short list leads to no action.
                long identifier = ((StrongReferenceRemoval) this.target).identifier;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        // getClass throws NullPointerException when the error code is null; the
                        // message gets the same guard below.
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)));
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                } else {
                    new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.", ""));
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                }
                return;
            }
            case 24: {
                ResultCallback callback = (ResultCallback) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    // An error reply must carry three elements, because details are read from
                    // index 2; details may be null but must be a String when present.
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        callback.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    // A list of zero or one element counts as success and yields the shared unit
                    // value.
                    callback.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                // Non-list replies, null included, report channel-error with a message naming this
                // kind's channel and empty details.
                callback.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.", ""))));
                return;
            }
            // Same decoding as kind 24, but with a ResultListener target and its own channel name
            // in the channel-error message.
            case 25: {
                ResultListener listener = (ResultListener) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        listener.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    listener.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                listener.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.", ""))));
                return;
            }
            // Kind 26 repeats the kind 24 decoding with a ResultCallback target and a different
            // channel name.
            case 26: {
                ResultCallback callback = (ResultCallback) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        callback.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    callback.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                callback.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.", ""))));
                return;
            }
            // Kinds 27, 28 and the default repeat the same three outcomes with ResultListener
            // targets, each naming its own channel.
            case 27: {
                ResultListener listener = (ResultListener) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        listener.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    listener.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                listener.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.", ""))));
                return;
            }
            case 28: {
                ResultListener listener = (ResultListener) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        listener.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    listener.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                listener.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.", ""))));
                return;
            }
            // The default branch also covers any kind number not listed above, so an unexpected
            // kind still decodes the reply if its target is a ResultListener.
            default: {
                ResultListener listener = (ResultListener) this.target;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        Object code = list.get(0);
                        code.getClass();
                        String codeText = (String) code;
                        Object message = list.get(1);
                        message.getClass();
                        listener.onResult(new Outcome(new Failure(new PigeonError(codeText, (String) message, (String) list.get(2)))));
                        return;
                    }
                    listener.onResult(new Outcome(UnitInstance.INSTANCE));
                    return;
                }
                listener.onResult(new Outcome(new Failure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.", ""))));
                return;
            }
        }
    }

    @Override // CompleteListener
    public void onComplete(TaskResult task) {
        // Answers a method call with whether location services are usable; the target is a holder
        // whose result field must be a MethodResult.
        MethodResult result = (MethodResult) ((ResultHolder) this.target).result;
        // A failed task and a null response, handled below, both report locationServicesDisabled
        // with its description and no details.
        if (!task.isSuccessful()) {
            ErrorCode error = ErrorCode.locationServicesDisabled;
            result.error(error.toString(), error.description(), null);
            return;
        }
        SettingsResponse response = (SettingsResponse) task.getResult();
        if (response != null) {
            SettingsStates states = response.result.states;
            // Null states count as neither usable, so success(false) is sent; with gps false and
            // network true the answer is true.
            boolean gpsUsable = states != null && states.gpsUsable;
            boolean networkUsable = states != null && states.networkUsable;
            result.success(gpsUsable || networkUsable);
            return;
        }
        ErrorCode error = ErrorCode.locationServicesDisabled;
        result.error(error.toString(), error.description(), null);
    }

    @Override // FailureListener
    public void onFailure(Exception exception) {
        // The exception itself is never used; only a fixed log line and
        // errorWhileAcquiringPosition reach the callback.
        PositionCallback callback = (PositionCallback) this.target;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        callback.onError(ErrorCode.errorWhileAcquiringPosition);
    }

    @Override // Resolver
    public Object attachCompleter(Completer completer) {
        // Each branch ties completer to some asynchronous work and returns a label string for it.
        switch (this.kind) {
            case 0:
                ((JobHandle) this.target).onCompletion(new CallbackAdapter(completer, 9));
                return "Job.asListenableFuture";
            case 6: {
                VideoStreamSetup setup = (VideoStreamSetup) this.target;
                // The completer's hash both tags the session and labels the result: a hash of 255
                // gives the label suffix [0xff].
                Integer hash = completer.hashCode();
                setup.sessionBuilder.tagBundle.tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                // The flag is shared between the camera callback and the canceller, which both
                // receive it.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                StreamUpdateCallback callback = new StreamUpdateCallback(cancelled, completer, setup);
                StreamUpdateCanceller canceller = new StreamUpdateCanceller(cancelled, setup, callback, 1);
                // The cancellation listener is registered on the main executor before the callback
                // is added to the session builder.
                completer.addCancellationListener(ExecutorProvider.mainExecutor(), canceller);
                setup.sessionBuilder.addCameraCallback(callback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", hash);
            }
            case 7: {
                CameraRuntime runtime = (CameraRuntime) this.target;
                // Shutdown order: stop the scheduler, reset the rotation tracker if it exists,
                // release every camera, then finish completer once deinitialization is done.
                runtime.scheduler.stop();
                // Only touches the tracker when it already exists, so getValue is never called to
                // create one just to shut it down.
                if (runtime.rotationTracker.isInitialized()) {
                    ContextHelper tracker = (ContextHelper) runtime.rotationTracker.getValue();
                    synchronized (tracker.lock) {
                        tracker.orientationListener.disable();
                        tracker.listeners.clear();
                        // Listener removal and the rotation reset to -1 happen under one lock, so
                        // readers holding that lock never see a half-reset tracker.
                        tracker.rotation = -1;
                    }
                }
                CameraRegistry registry = runtime.cameraRegistry;
                ObservableFuture deinitFuture;
                synchronized (registry.lock) {
                    // With no cameras, a stored deinit future is reused, or else
                    // ImmediateResult.NULL_RESULT, which needs no waiting, is used.
                    boolean empty = registry.cameras.isEmpty();
                    deinitFuture = registry.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = ImmediateResult.NULL_RESULT;
                        }
                    } else {
                        // A repeated shutdown while cameras are still open reuses the stored
                        // future instead of building another.
                        if (deinitFuture == null) {
                            // Builds the completer-backed future that finishes once all cameras are released.
                            Completer deinitCompleter = new Completer();
                            deinitCompleter.cancellationFuture = new SettableResult();
                            CompleterFuture future = new CompleterFuture(deinitCompleter);
                            deinitFuture = future;
                            deinitCompleter.future = future;
                            deinitCompleter.tag = ConcatHelper.class;
                            try {
                                // This nested lock on the same object is reentrant, since the
                                // thread already holds registry.lock.
                                synchronized (registry.lock) {
                                    registry.deinitCompleter = deinitCompleter;
                                }
                                deinitCompleter.tag = "CameraRepository-deinit";
                            } catch (Exception e) {
                                future.setException(e);
                            }
                            registry.deinitFuture = future;
                        }
                        // Cameras are copied into releasingCameras before their release starts;
                        // each release future gets a kind 14 TaskRunnable on the main executor,
                        // and the map is cleared afterwards so a later call finds no cameras.
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (ManagedCamera camera : registry.cameras.values()) {
                            ObservableFuture releaseFuture = camera.release();
                            TaskRunnable onReleased = new TaskRunnable(registry, 14, camera);
                            releaseFuture.addListener(ExecutorProvider.mainExecutor(), onReleased);
                        }
                        registry.cameras.clear();
                    }
                }
                // completer is finished by a kind 9 CallbackTask on runtime.executor once
                // deinitFuture completes, which happens at once when no cameras were open.
                CallbackTask onShutdown = new CallbackTask(runtime, 9, completer);
                deinitFuture.addListener(runtime.executor, onShutdown);
                return "CameraX shutdownInternal";
            }
            default: {
                // Runs the fetch on the background executor and returns at once; the label joins
                // the task text with uptime millis, such as "task [fetch@12345]".
                FetchTask fetchTask = (FetchTask) this.target;
                ExecutorProvider.backgroundExecutor().execute(new TaskRunnable(fetchTask, 18, completer));
                return fetchTask + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
        }
    }

    /**
     * The caller chooses kind freely; nothing checks that target matches the type the chosen kind
     * is cast to.
     */
    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // AsyncTransform
    public ObservableFuture apply(Object value) {
        // Ignores kind: target must be a CallbackAdapter whose invoke returns an ObservableFuture,
        // or the cast throws.
        return (ObservableFuture) ((CallbackAdapter) this.target).invoke(value);
    }
}
