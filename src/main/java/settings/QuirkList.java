/*
 * Holds an untyped list of quirk objects, answers membership by type, and renders the list as
 * comma-separated simple class names in list order.
 */
package settings;

import java.util.List;

public final class QuirkList {
    public final List quirks;

    public QuirkList(List quirks) {
        this.quirks = quirks;
    }

    public boolean contains(Class quirk) {
        for (Object candidate : quirks) {
            // isInstance means an object of a subclass of the asked class also counts as present.
            if (quirk.isInstance(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static String describe(QuirkList list) {
        StringBuilder builder = new StringBuilder();
        for (Object quirk : list.quirks) {
            // The separator goes before every name but the first, so two quirks A and B give "A,
            // B".
            builder.append(builder.length() == 0 ? "" : ", ").append(quirk.getClass().getSimpleName());
        }
        return builder.toString();
    }
}
