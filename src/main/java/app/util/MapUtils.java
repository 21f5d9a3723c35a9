/*
 * Typed lookups into a Map<String, Object> that return the stored value only when it is exactly
 * the requested boxed type; a null map, an empty key, a missing key or any other type gives a
 * fixed default (false, 0f, -1, -1L or "UNKNOWN").
 */
package app.util;

import android.text.TextUtils;

import java.util.Map;

public class MapUtils {
    public static boolean getBoolean(Map<String, Object> map, String key) {
        if (map != null && !TextUtils.isEmpty(key)) {
            Object object = map.get(key);
            if (object instanceof Boolean) {
                return (boolean) object;
            }
        }
        return false;
    }

    public static float getFloat(Map<String, Object> map, String key) {
        if (map != null && !TextUtils.isEmpty(key)) {
            Object object = map.get(key);
            if (object instanceof Float) {
                return (float) object;
            }
        }
        return 0.0f;
    }

    public static int getInt(Map<String, Object> map, String key) {
        if (map != null && !TextUtils.isEmpty(key)) {
            Object object = map.get(key);
            // No numeric conversion happens: a Long or Short stored under the key also gives -1,
            // which cannot be told apart from a stored -1.
            if (object instanceof Integer) {
                return (int) object;
            }
        }
        return -1;
    }

    public static long getLong(Map<String, Object> map, String key) {
        if (map != null && !TextUtils.isEmpty(key)) {
            Object object = map.get(key);
            if (object instanceof Long) {
                return (long) object;
            }
        }
        return -1L;
    }

    public static String getString(Map<String, Object> map, String key) {
        if (map != null && !TextUtils.isEmpty(key)) {
            Object object = map.get(key);
            if (object instanceof String) {
                return String.valueOf(object);
            }
        }
        // Returned for every miss, so callers cannot tell a missing key from a stored "UNKNOWN".
        return "UNKNOWN";
    }
}
