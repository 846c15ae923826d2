/*
 * Checks how DispatchHandler routes location, credential, settings and mapping calls to the target
 * it wraps. Most tests record into got, either straight through got::add or through positions,
 * which adds a Location on onPosition and an ErrorCode on onError, so the order in got is the
 * order of delivery. Settings tests go through complete, which turns a task outcome into either a
 * MethodResult success value or a code, message and details list.
 */
package dispatch;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.*;
import android.os.Looper;
import callbacks.VoidFunction;
import consumers.ValueSink;
import credentials.*;
import errors.ErrorCode;
import holders.ResultHolder;
import java.util.*;
import methods.MethodResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import position.PositionCallback;
import settings.*;
import tasks.TaskResult;
import timing.TimestampConverter;
import tracking.LocationTracker;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    List<Object> got = new ArrayList<>();
    Location location = new Location(GPS_PROVIDER);
    PositionCallback positions = new PositionCallback() {
        public void onPosition(Location l) {
            got.add(l);
        }

        public void onError(ErrorCode e) {
            got.add(e);
        }
    };

    @Test
    public void trackerRestartsUpdatesWithItsOptions() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationTracker tracker = new LocationTracker(manager, positions);
        LocationRequest options = new LocationRequest.Builder(0).build();
        tracker.options = options;
        // onSuccess(null) makes the tracker ask the manager for GPS updates with exactly the
        // options it holds, and the assert compares these against the requests the shadow
        // recorded.
        new DispatchHandler(tracker, 10).onSuccess(null);
        assertEquals(List.of(options), shadowOf(manager).getLocationRequests(GPS_PROVIDER));
        location.setLatitude(12);
        shadowOf(manager).simulateLocation(location);
        // The shadow queues delivery on the main looper, so the looper must be idled before the
        // listener runs and got has an entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, ((Location) got.get(0)).getLatitude(), 0);
    }

    @Test
    public void locationReachesThePositionCallback() {
        new DispatchHandler(positions, 11).onSuccess(location);
        assertEquals(List.of(location), got);
    }

    @Test
    public void valueReachesCredentialOrSink() {
        // The casts choose which interface each method reference implements, since got::add fits
        // all three, and every one passes its value through unchanged.
        new DispatchHandler((CredentialCallback) got::add, 16).onSuccess("a");
        new DispatchHandler((CredentialStateCallback) got::add, 17).onSuccess("b");
        new DispatchHandler((ValueSink) got::add, 0).onSuccess("c");
        assertEquals(List.of("a", "b", "c"), got);
    }

    /**
     * Wraps a recording MethodResult in a ResultHolder and completes it with a task whose success
     * flag and result come from the arguments.
     */
    void complete(boolean ok, Object response) {
        MethodResult result = new MethodResult() {
            public void success(Object v) {
                got.add(v);
            }

            public void error(String code, String message, Object details) {
                got.add(Arrays.asList(code, message, details));
            }
        };
        new DispatchHandler(new ResultHolder(result), 0).onComplete(new TaskResult() {
            public boolean isSuccessful() {
                return ok;
            }

            public Object getResult() {
                return response;
            }
        });
    }

    SettingsResponse states(SettingsStates s) {
        return new SettingsResponse(new SettingsResult(s));
    }

    @Test
    public void settingsTrueWhenGpsOrNetworkUsable() {
        complete(true, states(new SettingsStates(true, false)));
        complete(true, states(new SettingsStates(false, true)));
        complete(true, states(new SettingsStates(false, false)));
        complete(true, states(null));
        // Either flag true gives true, while both false or null states give false rather than an
        // error.
        assertEquals(List.of(true, true, false, false), got);
    }

    @Test
    public void failedTaskOrNullResponseIsDisabledServices() {
        // A failed task gives the disabled-services error even though both flags are true, and a
        // successful task with a null response gives the same. The details are null, so
        // Arrays.asList is needed where List.of would reject them.
        complete(false, states(new SettingsStates(true, true)));
        complete(true, null);
        ErrorCode e = ErrorCode.locationServicesDisabled;
        List<Object> error = Arrays.asList("LOCATION_SERVICES_DISABLED", e.description(), null);
        assertEquals(List.of(error, error), got);
    }

    @Test
    public void failureIsAnErrorAcquiringPosition() {
        // Any exception passed to onFailure reaches positions.onError as
        // errorWhileAcquiringPosition.
        new DispatchHandler(positions, 0).onFailure(new Exception());
        assertEquals(List.of(ErrorCode.errorWhileAcquiringPosition), got);
    }

    @Test
    public void mapRunsTheVoidFunction() {
        // map calls the VoidFunction with its argument and returns null.
        assertNull(new DispatchHandler((VoidFunction) v -> { got.add(v); return null; }, 2).map("v"));
        assertEquals(List.of("v"), got);
    }

    @Test
    public void mapConvertsTheTimestamp() {
        // Here map returns the converter's result, so 5 becomes "at 5".
        assertEquals("at 5", new DispatchHandler((TimestampConverter) t -> "at " + t, 0).map(5L));
    }
}
