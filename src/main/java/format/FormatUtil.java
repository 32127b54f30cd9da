/*
 * Appends strings to a caller's StringBuilder and returns the whole contents. The builder is
 * changed in place and keeps the result, so reusing it without clearing appends after the earlier
 * path. Every other name forwards to one of two methods, buildPath or join.
 */
package format;

import android.os.Environment;

/**
 * Builds the storage paths of the status and saved-status folders. The two-argument forms put the
 * external storage root before {@code tail}; the three-argument forms append both parts to what the
 * caller has already put in the builder. Several names are kept because callers use them.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    /** The external storage root followed by {@code tail}, appended to {@code sb}. */
    public static String buildPath(StringBuilder sb, String tail) {
        // Example: with an empty builder and the tail "/Download/x", the result is the storage
        // root directly followed by "/Download/x". No separator is added, so the tail must begin
        // with one.
        return sb.append(Environment.getExternalStorageDirectory()).append(tail).toString();
    }

    public static String concat(StringBuilder sb, String tail) {
        return buildPath(sb, tail);
    }

    public static String appendPath(StringBuilder sb, String tail) {
        return buildPath(sb, tail);
    }

    /** {@code sb} followed by {@code a} and {@code b}. */
    public static String join(StringBuilder sb, String a, String b) {
        // Example: a builder holding "p/" with a = "q" and b = "r" gives "p/qr"; the parts are
        // joined with nothing between them.
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    public static String appendPath(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    public static String joinPath(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }
}
