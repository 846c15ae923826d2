/*
 * Tests whether text starts with prefix, optionally ignoring case; a prefix longer than text gives
 * false.
 */
package text;

public final class StringMatcher {
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
