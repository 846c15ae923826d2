/*
 * Mutable tag map keyed by string. The HashMap is not synchronized.
 */
package camerainternal;

import java.util.HashMap;
import java.util.Map;

public final class TagMap {
    public final Map<String, Object> tags = new HashMap<>();
}
