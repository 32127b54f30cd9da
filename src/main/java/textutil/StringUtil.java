/*
 * Holds static helpers only. afterLast does the cutting, and every other segment method passes its
 * arguments straight to it, just as concat passes to builderOf. A change to either base method
 * therefore changes every alias with it.
 */
package textutil;

/**
 * String helpers shared by the save, share, rename and delete code: the part of a path after its last
 * separator, and a StringBuilder started from two strings. Several names are kept because callers use them.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The part of {@code s} after the last {@code delimiter} (all of {@code s} if there is none); {@code unused} is ignored. */
    public static String afterLast(String s, String delimiter, int unused) {
        int i = s.lastIndexOf(delimiter);
        // lastIndexOf gives -1 when the delimiter is absent, so the whole string comes back;
        // otherwise the cut skips the whole delimiter length. Example: "/a/b.jpg" with "/" finds
        // index 2 and returns "b.jpg". An empty delimiter matches at the end and yields "".
        return i < 0 ? s : s.substring(i + delimiter.length());
    }

    public static String substringAfterLast(String s, String delimiter, int unused) {
        return afterLast(s, delimiter, unused);
    }

    public static String lastPart(String s, String delimiter, int unused) {
        return afterLast(s, delimiter, unused);
    }

    public static String lastSegment(String s, String delimiter, int unused) {
        return afterLast(s, delimiter, unused);
    }

    public static String pathSegment(String s, String delimiter, int unused) {
        return afterLast(s, delimiter, unused);
    }

    public static String getSegment(String s, String delimiter, int unused) {
        return afterLast(s, delimiter, unused);
    }

    /** A StringBuilder holding {@code a} followed by {@code b}. */
    public static StringBuilder builderOf(String a, String b) {
        // Each call makes a new builder, so a caller can keep appending to it.
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder concat(String a, String b) {
        return builderOf(a, b);
    }
}
