/*
 * Class with no fields or methods.
 */
package dispatch;

public final class ConcatHelper {
}
