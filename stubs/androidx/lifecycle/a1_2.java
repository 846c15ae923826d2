// Stand-in for Lifecycle's store of kept values: an owner keeps one value for each key.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class a1_2 {
    public final Map<String, Object> values = new HashMap<>();
}
