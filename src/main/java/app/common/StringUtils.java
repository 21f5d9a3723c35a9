package app.common;

import android.text.TextUtils;

/** String checks the app's screens and lists use. */
public class StringUtils {
    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isGifUrl(String s) {
        // The query is cut first: "a.GIF?s=1" counts, while "a.gif#x" does not.
        return s != null && s.toLowerCase().split("\\?")[0].endsWith(".gif");
    }

    /** True when the text holds a letter of the Arabic script, in which Uyghur is written. */
    public static boolean isUyghur(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Only the basic Arabic block counts; presentation-form letters do not, and Persian or
            // Arabic text counts too.
            if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.ARABIC) {
                return true;
            }
        }
        return false;
    }
}
