package app.imageselector.utils;

/** A string worth using: neither null nor empty. */
public class StringUtils {
    public static boolean isValid(String s) {
        // Whitespace-only text counts as valid.
        return s != null && !s.isEmpty();
    }
}
