/*
 * Holds the supplier that yields the camera core's session state.
 */
package cameracore;

import functions.Supplier;

public final class CameraCoreConfig {
    public final Supplier sessionState;

    public CameraCoreConfig(Supplier sessionState) {
        this.sessionState = sessionState;
    }
}
