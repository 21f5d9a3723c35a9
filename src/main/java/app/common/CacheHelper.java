/*
 * Stores a list as one JSON array string in shared preferences, and reads it back one element at a
 * time with a single shared Gson. readList and setList only forward to getList and putList.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key/value list cache: a list kept as JSON in the app's preferences under its key
 * (skin_current_custom_list, all_use_theme_ids, expression_current_download_list ...).
 */
public class CacheHelper {
    private static final Gson GSON = new Gson();

    public static <T> List<T> getList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = SharedPrefs.getString2(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        // A missing or empty value has already returned an empty list; any other stored text must
        // be a JSON array, since getAsJsonArray throws on other JSON.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement e : array) {
            // Each element is converted on its own to cls because the list's element type is
            // erased at run time.
            list.add(GSON.fromJson(e, cls));
        }
        return list;
    }

    public static <T> void putList(String key, List<T> list) {
        SharedPrefs.putString(key, GSON.toJson(list));
    }

    public static <T> List<T> readList(String key, Class<T> cls) {
        return getList(key, cls);
    }

    public static <T> void setList(String key, List<T> list) {
        putList(key, list);
    }
}
