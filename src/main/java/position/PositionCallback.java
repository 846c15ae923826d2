/*
 * Receives either a location or a location error code.
 */
package position;

import android.location.Location;

import errors.ErrorCode;

public interface PositionCallback {
    void onPosition(Location location);

    void onError(ErrorCode errorCode);
}
