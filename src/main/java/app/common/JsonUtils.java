/*
 * Converts between JSON text, org.json objects, Gson-mapped classes and nested HashMap/List
 * structures. toJson and toJsonArray walk maps and lists through toJsonObject by mutual recursion.
 * The jsonTo* methods parse text and hand nested objects to toMap, which stores scalars as
 * strings. Most methods catch parse errors, print the stack trace, and return what was built so
 * far, an empty value or null.
 */
package app.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Shared Gson instance used by fromJson, toJsonString and fromJsonList.
     */
    public static com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * 转成json字串
     */
    public static String toJson(HashMap<String, Object> hashMap) {
        // Stays empty if conversion throws, so callers get "" rather than an exception.
        String newJson = "";
        try {
            JSONObject jsonObject = toJsonObject(hashMap);
            newJson = jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return newJson;
    }

    /**
     * Nested HashMap and ArrayList values become JSONObject and JSONArray through toJsonObject and
     * recursion. Any other element is put unchanged, so it must be a value JSONArray accepts.
     * Unlike toJson, this method lets JSONException reach the caller.
     */
    public static JSONArray toJsonArray(ArrayList<Object> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (Object value : list) {
            if (value instanceof HashMap) {
                JSONObject item = toJsonObject((HashMap<String, Object>) value);
                jsonArray.put(item);
            } else if (value instanceof ArrayList) {
                JSONArray items = toJsonArray((ArrayList<Object>) value);
                jsonArray.put(items);
            } else {
                jsonArray.put(value);
            }
        }
        return jsonArray;
    }

    /**
     * Mirrors toJsonArray for maps: each entry keeps its key, and nested maps or lists recurse.
     * Example: {"a":[1,{"b":2}]} becomes a JSONObject whose "a" is a JSONArray holding 1 and a
     * JSONObject.
     */
    private static JSONObject toJsonObject(HashMap<String, Object> hashMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof HashMap) {
                JSONObject item = toJsonObject((HashMap<String, Object>) value);
                jsonObject.put(entry.getKey(), item);
            } else if (value instanceof ArrayList) {
                JSONArray items = toJsonArray((ArrayList<Object>) value);
                jsonObject.put(entry.getKey(), items);
            } else {
                jsonObject.put(entry.getKey(), value);
            }
        }
        return jsonObject;
    }

    /**
     * 解析JSON字符串到JSON实体类
     * @param jsonString json对象
     * @param clazz json实体类
     * @param <T> 泛型
     * @return 成功返回对象，异常null
     */
    @SuppressWarnings("WeakerAccess")
    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        // Null or empty text returns null without calling Gson. Malformed text also ends as null,
        // through the catch.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        T object = null;
        try {
            object = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Flattens one JSONObject. Strings, ints, doubles and booleans are stored as their toString
     * text, nested objects recurse, and arrays become lists. Anything else, such as
     * JSONObject.NULL, becomes "". Example: {"n":3,"ok":true} gives {"n":"3","ok":"true"}.
     */
    public static HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        Object name_value;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The catch sits inside the loop, so a key that fails is skipped and the remaining
            // keys are still read.
            try {
                name_value = json.get(key);
                if (name_value instanceof String || name_value instanceof Integer || name_value instanceof Double || name_value instanceof Boolean) {
                    map.put(key, name_value.toString());
                } else if (name_value instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) name_value));
                } else if (name_value instanceof JSONArray) {
                    JSONArray keyArr = (JSONArray) name_value;
                    List<String> tempLists = new ArrayList<String>();
                    List<HashMap<String, Object>> tempMapLists = new ArrayList<HashMap<String, Object>>();
                    // The flag is overwritten for every element, so the kind of the last element
                    // decides which of the two lists is stored. An empty array stays simple and
                    // stores an empty string list.
                    boolean simple = true;
                    int size = keyArr.length();
                    if (size > 0) {
                        for (int iter = 0; iter < size; iter++) {
                            if (keyArr.get(iter) instanceof JSONObject) {
                                simple = false;
                                tempMapLists.add(toMap((JSONObject) keyArr.getJSONObject(iter)));
                            } else {
                                simple = true;
                                // Non-object elements are stored as text through string
                                // concatenation: 5 becomes "5", and a nested array becomes its
                                // JSON text.
                                tempLists.add("" + keyArr.get(iter));
                            }
                        }
                    }
                    if (simple) {
                        map.put(key, tempLists);
                    } else {
                        map.put(key, tempMapLists);
                    }
                } else {
                    map.put(key, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static String toJsonString(Object object) {
        String result = "";
        try {
            // Gson serialises the object through reflection; on failure the empty string is
            // returned.
            result = gson.toJson(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty text gives an empty map. Invalid JSON also gives an empty map, because the
     * JSONObject constructor throws before any key is added.
     */
    public static HashMap<String, Object> jsonToMap(String str) {
        if (StringUtils2.isNullOrEmptyString(str)) {
            return new HashMap<String, Object>();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject json = new JSONObject(str);
            Object nameValue;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                nameValue = json.get(key);
                if (nameValue instanceof String || nameValue instanceof Integer || nameValue instanceof Double || nameValue instanceof Boolean) {
                    map.put(key, nameValue.toString());
                } else if (nameValue instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) nameValue;
                    ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
                    int len = jsonArray.length();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            listItem.add(toMap(jsonArray.getJSONObject(i)));
                        }
                    }
                    map.put(key, listItem);
                } else if (nameValue instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) nameValue));
                } else if (nameValue instanceof Object[]) {
                    // 跳过数组类型的值
                } else {
                    map.put(key, "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Parses a top-level array of objects into a list of toMap results. Invalid text, a non-array
     * or a non-object element stops at the catch and returns what was collected so far.
     */
    public static ArrayList<HashMap<String, Object>> jsonToMapList(String str) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            JSONArray jsonarray = new JSONArray(str);
            int len = jsonarray.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    list.add(toMap(jsonarray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Works like jsonToMap except that arrays become lists of strings through getString. For
     * example, [1,{"a":2}] becomes ["1","{\"a\":2}"].
     */
    public static HashMap<String, Object> jsonToMapWithLists(String str) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject json = new JSONObject(str);
            Object nameValue;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                nameValue = json.get(key);
                if (nameValue instanceof String || nameValue instanceof Integer || nameValue instanceof Double || nameValue instanceof Boolean) {
                    map.put(key, nameValue.toString());
                } else if (nameValue instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) nameValue;
                    List<String> listItem = new ArrayList<String>();
                    int len = jsonArray.length();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            listItem.add(jsonArray.getString(i));
                        }
                    }
                    map.put(key, listItem);
                } else if (nameValue instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) nameValue));
                } else if (nameValue instanceof Object[]) {
                    // 跳过数组类型的值
                } else {
                    map.put(key, "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reads every top-level value as text through getString. Numbers and booleans become their
     * string form; nested objects or arrays become their JSON text. Invalid text gives an empty
     * map.
     */
    public static HashMap<String, String> jsonToStringMap(String str) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(str);
            String value;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                value = json.getString(key);
                map.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 解析JSON字符串到JSON实体类的集合
     * @param jsonString json对象
     * @param clazz json实体类
     * @param <T> 泛型
     * @return 成功返回集合，异常null
     */
    @SuppressWarnings("WeakerAccess")
    public static <T> ArrayList<T> fromJsonList(String jsonString, Class<T> clazz) {
        // Null or empty text returns null. Text that is not a JSON array makes getAsJsonArray
        // throw, and the method returns an empty list instead.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        ArrayList<T> objects = new ArrayList<>();
        try {
            // 创建json解析器
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            com.google.gson.JsonElement element = parser.parse(jsonString);

            // 将json字符串转成json数组
            for (com.google.gson.JsonElement elem : element.getAsJsonArray()) {
                // Each element is mapped on its own, so a failure partway keeps the objects
                // already converted.
                T object = gson.fromJson(elem, clazz);
                objects.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return objects;
    }
}
