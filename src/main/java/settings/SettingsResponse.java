/*
 * Wraps one SettingsResult, which in turn wraps the provider flags.
 */
package settings;

public final class SettingsResponse {
    public final SettingsResult result;

    public SettingsResponse(SettingsResult result) {
        this.result = result;
    }
}
