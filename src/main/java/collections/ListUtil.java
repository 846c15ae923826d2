/*
 * Wraps values in a fixed-size list backed by the given array.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public final class ListUtil {
    public static List listOf(Object... values) {
        return Arrays.asList(values);
    }
}
