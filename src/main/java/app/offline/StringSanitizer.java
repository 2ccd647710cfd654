/*
 * Replaces every character outside the range 0 to 127 with a question mark, so "café" becomes
 * "caf?".
 */
package app.offline;

public final class StringSanitizer {
    public static String replaceNonAscii(final String str) {
        return str.replaceAll("[^\\x00-\\x7F]", "?");
    }
}
