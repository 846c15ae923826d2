/*
 * Registers itself for GPS updates and passes each new location straight to a position callback.
 * startUpdates stores the request and registers with the executor from
 * ExecutorProvider.mainExecutor(), so onLocationChanged, and with it the callback, runs on that
 * executor. Nothing here unregisters the listener.
 */
package tracking;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

import common.ExecutorProvider;
import position.PositionCallback;

public final class LocationTracker implements LocationListener {
    public final LocationManager locationManager;
    public final PositionCallback callback;
    public LocationRequest options;

    public LocationTracker(LocationManager locationManager, PositionCallback callback) {
        this.locationManager = locationManager;
        this.callback = callback;
    }

    public void startUpdates(LocationRequest options) {
        // The request is kept in a public field so it can be read after registration.
        this.options = options;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, options, ExecutorProvider.mainExecutor(), this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onPosition(location);
    }
}
