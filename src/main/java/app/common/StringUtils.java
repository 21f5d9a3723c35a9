package app.common;

import android.text.TextUtils;

/** String checks the lists use to choose how a picture is loaded. */
public class StringUtils {
    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isGifUrl(String s) {
        return s != null && s.toLowerCase().split("\\?")[0].endsWith(".gif");
    }
}
