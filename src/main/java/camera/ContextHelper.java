/*
 * Maps raw sensor orientation in degrees to one of four display rotations and notifies listeners
 * only when that rotation changes. The orientation listener is enabled during construction. Each
 * change is recorded under lock, and listeners are then called outside the lock on a snapshot of
 * the list.
 */
package camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Tracks the device rotation from the orientation sensor; rotation is -1 while unknown.
 */
public final class ContextHelper {
    public final Object lock = new Object();
    public final List<IntConsumer> listeners = new ArrayList<>();
    public final OrientationEventListener orientationListener;
    public int rotation = -1;

    public ContextHelper(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Bands are 90 degrees wide and centred on multiples of 90. For example, 300
                    // is not at least 315 but is at least 225, so it gives ROTATION_90, while 44
                    // is below 45 and gives ROTATION_0.
                    update(orientation >= 315 || orientation < 45 ? Surface.ROTATION_0
                            : orientation >= 225 ? Surface.ROTATION_90
                            : orientation >= 135 ? Surface.ROTATION_180 : Surface.ROTATION_270);
                }
            }
        };
        orientationListener.enable();
    }

    private void update(int newRotation) {
        List<IntConsumer> toTell;
        synchronized (lock) {
            if (rotation == newRotation) {
                return;
            }
            rotation = newRotation;
            // Taking a copy lets listeners run without holding the lock, and a listener that
            // changes the list cannot break this iteration.
            toTell = new ArrayList<>(listeners);
        }
        for (IntConsumer listener : toTell) {
            listener.accept(newRotation);
        }
    }
}
