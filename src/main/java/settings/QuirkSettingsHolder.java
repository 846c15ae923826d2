/*
 * Process-wide singleton whose observable starts with defaults on and nothing forced; tests
 * replace it and restore it.
 */
package settings;

import java.util.Collections;

public final class QuirkSettingsHolder {
    public static final QuirkSettingsHolder instance = new QuirkSettingsHolder();

    public final SettingsObservable observable =
            new SettingsObservable(new QuirkSettings(true, Collections.emptySet(), Collections.emptySet()));
}
