package android.support.v4.media;

import android.content.SharedPreferences;

/**
 * Small shared one-liners (string building and the viewer index preference) that the code calls
 * under this short name.
 */
public final class a {

    private a() {
    }

    /** {@code a + b}, e.g. a file name and its extension. */
    public static String c(String a, String b) {
        return a + b;
    }

    /** A StringBuilder that starts with {@code s}. */
    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }

    /** Writes a boolean and an int to {@code prefs} in one edit. */
    public static void f(SharedPreferences prefs, String booleanKey, boolean value, String intKey, int index) {
        prefs.edit().putBoolean(booleanKey, value).putInt(intKey, index).apply();
    }
}
