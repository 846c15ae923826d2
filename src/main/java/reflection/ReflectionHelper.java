/*
 * Builds a readable constructor signature: the full class name, a hash sign, the simple class
 * name, then the simple parameter type names. For example, a constructor of a.B taking int and
 * String gives a.B#B(int, String).
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    public static String describe(Constructor constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName())
                .append('#').append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // The empty prefix for the first type keeps a separator from appearing right after the
            // parenthesis.
            builder.append(i == 0 ? "" : ", ").append(types[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
