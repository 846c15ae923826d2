/*
 * Wraps one result in an immutable single-element list.
 */
package common;

import java.util.Collections;
import java.util.List;

public final class ResultLists {
    public static List wrapResult(Object result) {
        return Collections.singletonList(result);
    }
}
