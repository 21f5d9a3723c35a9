package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

/**
 * Lists kept across runs under a key (JSON in the preferences file "object_cache"), such as the
 * added emoticon packs ("expression_current_download_list"). The callers' other names for it
 * (ObjectCache, CacheHelper, PrefsUtils, common.util.tools.CacheUtils) import this class.
 */
public class CacheUtils {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("object_cache", Context.MODE_PRIVATE);
    }

    /** The stored list, or an empty one; the result can be changed and stored again. */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = prefs().getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(JsonUtils.gson.fromJson(element, clazz));
            }
        } catch (RuntimeException e) {
            Logger2.logError("cache list " + key + ": " + e.getMessage());
        }
        return list;
    }

    public static <T> List<T> readList(String key, Class<T> clazz) {
        return getList(key, clazz);
    }

    public static <T> void putList(String key, List<T> list) {
        prefs().edit().putString(key, JsonUtils.gson.toJson(list)).apply();
    }

    public static <T> void setList(String key, List<T> list) {
        putList(key, list);
    }
}
