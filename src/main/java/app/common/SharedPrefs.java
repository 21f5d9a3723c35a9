/*
 * Static helpers that read and write Android SharedPreferences, mostly in the private file named
 * by IME_PREFS. A few getters and putAdValue use AD_PREFS, and the In/From methods and putAll take
 * any file name. Every call looks the file up again through BaseApp's application context. Every
 * write goes through an Editor committed with apply, so later reads see the change at once while
 * the disk write happens in the background. The untyped putValue/getValue pairs pick the stored
 * type from the runtime class of the value or default, and the emoji and emotion helpers build on
 * the plain accessors with exceptions caught.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import common.support.base.BaseApp;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SharedPrefs {
    /**
     * File name used by most methods here. clear and remove act only on this file and leave
     * AD_PREFS untouched.
     */
    public static final String IME_PREFS = "ime_share_data";
    public static final String EMOTION_CASH_KEY = "emotion_cash";
    public static final String EMOJI_VERSION_KEY = "emoji_version";
    /**
     * Separate file read by the getAd methods and written by putAdValue and the file-name
     * variants.
     */
    public static final String AD_PREFS = "ad_data";

    /**
     * Returns defaultValue when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds another type, and this method does not catch it.
     */
    public static int getInt2(String key, int defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * The default is always false; use getBooleanOr when a different default is needed.
     */
    public static boolean getBoolean2(String key) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static Set<String> getStringSet2(String key, Set<String> defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putFloat(String key, float value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes every key from IME_PREFS in one edit.
     */
    public static void clear() {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean contains2(String key) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * The ad getters read AD_PREFS and return defaultVal when the key is absent. A value stored
     * under another type throws ClassCastException, which is not caught.
     */
    public static long getAdLong(String key, long defaultVal) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultVal);
    }

    public static String getAdString(String key, String defaultVal) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultVal);
    }

    /**
     * Reads with getInt, so the key must have been stored as an int (e.g. via putAdValue with an
     * Integer); the int is then widened to the long return type.
     */
    public static long getAdInt(String key, int defaultVal) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultVal);
    }

    public static boolean getAdBoolean(String key, boolean defaultVal) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultVal);
    }

    public static float getAdFloat(String key, float defaultVal) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultVal);
    }

    /**
     * Stores the value under the type matching its runtime class. Any other class is saved as its
     * toString text, so a Double 1.5 is stored as the String "1.5" and must be read back with a
     * String default.
     */
    public static void putValue(String key, Object object) {
        Editor editor = BaseApp.getAppContext().getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        editor.apply();
    }

    /**
     * Same type dispatch as putValue, aimed at AD_PREFS through putValueIn.
     */
    public static void putAdValue(String key, Object object) {
        putValueIn(AD_PREFS, key, object);
    }

    /**
     * Chooses the getter from the runtime class of defaultObject, so the default both names the
     * expected type and supplies the fallback: getValue(k, 0) calls getInt, getValue(k, 0L) calls
     * getLong. A null default or an unsupported class returns null. A stored value of a different
     * type throws ClassCastException, which is printed and also yields null.
     */
    public static Object getValue(String key, Object defaultObject) {
        try {
            SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
            if (defaultObject instanceof String) {
                return preferences.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return preferences.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return preferences.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return preferences.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return preferences.getLong(key, (Long) defaultObject);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    public static void putValueIn(String fileName, String key, Object object) {
        Editor editor = BaseApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Same dispatch as getValue but for any file and without the try, so a type mismatch reaches
     * the caller as ClassCastException.
     */
    public static Object getValueFrom(String fileName, String key, Object defaultObject) {
        SharedPreferences preferences = BaseApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * Like putString but writes to the named file, so passing AD_PREFS stores a string that
     * getAdString can read.
     */
    public static void putStringIn(String fileName, String key, String value) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringFrom(String fileName, String key, String defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Writes every entry through one Editor and a single apply, so all values land together. An
     * entry whose value is not Boolean, String, Integer, Float or Long (for example a Double or a
     * null) is skipped, unlike putValue, which falls back to toString.
     */
    public static boolean putAll(String fileName, Map<String, Object> map) {
        boolean status = false;
        Editor editor = BaseApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        Iterator<Entry<String, Object>> mapEntries = map.entrySet().iterator();

        while (mapEntries.hasNext()) {
            Entry<String, Object> entry = mapEntries.next();
            String key = entry.getKey();
            Object object = entry.getValue();
            if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            }

            if (object instanceof String) {
                editor.putString(key, (String) object);
            }

            if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            }

            if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            }

            if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            }
        }

        editor.apply();
        return status;
    }

    /**
     * Returns every key and value currently in IME_PREFS.
     */
    public static Map<String, ?> getAll2() {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * Same read as getBoolean2 but with a default chosen by the caller.
     */
    public static boolean getBooleanOr(String key, boolean defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static float getFloatOr(String key, float defaultValue) {
        Context context = BaseApp.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(IME_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defaultValue);
    }

    /**
     * Stores the version as an int, so getEmojiVersion reads it back with getInt2. Exceptions are
     * printed and otherwise ignored.
     */
    public static void saveEmojiVersion(int version) {
        try {
            putInt(EMOJI_VERSION_KEY, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both when nothing is stored and when the read throws, e.g. when the key holds a
     * non-int value.
     */
    public static int getEmojiVersion() {
        int version = 0;
        try {
            version = getInt2(EMOJI_VERSION_KEY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void saveEmotionCash(String cash) {
        try {
            putValue(EMOTION_CASH_KEY, cash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getValue with an empty String default reads a String. If it returns null because the stored
     * value has another type, toString throws, the catch prints it, and the empty default is
     * returned.
     */
    public static String getEmotionCash() {
        String cash = "";
        try {
            cash = getValue(EMOTION_CASH_KEY, "").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cash;
    }
}
