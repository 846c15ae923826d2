/*
 * Wraps one SettingsStates value.
 */
package settings;

public final class SettingsResult {
    public final SettingsStates states;

    public SettingsResult(SettingsStates states) {
        this.states = states;
    }
}
