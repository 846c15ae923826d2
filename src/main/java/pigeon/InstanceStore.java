/*
 * Removes an instance by identifier under the instance lock and passes it to the callback. An
 * unknown identifier throws a PigeonError with the code unknown-identifier, and a key mapped to
 * null also counts as unknown.
 */
package pigeon;

import java.util.HashMap;
import java.util.Map;

/**
 * The instances that Dart holds, by identifier.
 */
public final class InstanceStore {
    public final Map<Long, Object> strongReferences = new HashMap<>();

    public synchronized void process(long identifier, InstanceCallback callback) {
        Object instance = strongReferences.remove(identifier);
        if (instance == null) {
            throw new PigeonError("unknown-identifier", "No instance has the identifier " + identifier + ".", null);
        }
        callback.onRemoved(instance);
    }
}
