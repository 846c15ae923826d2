/*
 * Keeps the current QuirkSettings in a volatile field, so a set on one thread is seen by later
 * fetches on another; fetch wraps that value in an ImmediateResult.
 */
package settings;

import futureutils.ImmediateResult;

public final class SettingsObservable {
    private volatile QuirkSettings settings;

    public SettingsObservable(QuirkSettings settings) {
        this.settings = settings;
    }

    public ImmediateResult fetch() {
        return new ImmediateResult(settings);
    }

    public void set(QuirkSettings settings) {
        this.settings = settings;
    }
}
