/*
 * Reaches the Unsafe singleton through reflection and calls allocateInstance on it. The new
 * object's fields therefore keep default values, and any reflection failure comes out as an
 * exception.
 */
package construction;

import java.lang.reflect.Field;

/**
 * Allocates an instance without running any constructor.
 */
public final class UnsafeInstantiator {
    public static final UnsafeInstantiator INSTANCE = new UnsafeInstantiator();

    public Object newInstance(Class type) throws Exception {
        Class unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}
