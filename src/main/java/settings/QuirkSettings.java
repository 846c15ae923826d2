/*
 * Decides whether one quirk is on: forced-on wins over forced-off, and a quirk in neither set
 * needs both defaultsEnabled and the device default.
 */
package settings;

import java.util.Set;

public final class QuirkSettings {
    public final boolean defaultsEnabled;
    public final Set forceEnabled;
    public final Set forceDisabled;

    public QuirkSettings(boolean defaultsEnabled, Set forceEnabled, Set forceDisabled) {
        this.defaultsEnabled = defaultsEnabled;
        this.forceEnabled = forceEnabled;
        this.forceDisabled = forceDisabled;
    }

    public boolean shouldEnable(Class quirk, boolean deviceDefault) {
        if (forceEnabled.contains(quirk)) {
            return true;
        }
        if (forceDisabled.contains(quirk)) {
            return false;
        }
        // With defaultsEnabled false, every quirk not forced on is off, as the second settings
        // case in CameraQuirksTest shows.
        return defaultsEnabled && deviceDefault;
    }
}
