/*
 * Each check compares the device model to one fixed model name, ignoring case. Matching is exact,
 * so a longer model name that begins with the same text does not match. The helper calls
 * equalsIgnoreCase on the literal.
 */
package common;

import android.os.Build;

public final class PixelModels {
    private static boolean is(String model) {
        return model.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean matchesFirstModel() {
        return is("Pixel 2");
    }

    public static boolean matchesSecondModel() {
        return is("Pixel 2 XL");
    }

    public static boolean matchesThirdModel() {
        return is("Pixel 3");
    }

    public static boolean matchesFourthModel() {
        return is("Pixel 3 XL");
    }

    public static boolean matchesFifthModel() {
        return is("Pixel 3a");
    }

    public static boolean matchesSixthModel() {
        return is("Pixel 3a XL");
    }

    public static boolean matchesSeventhModel() {
        return is("Pixel 4");
    }
}
