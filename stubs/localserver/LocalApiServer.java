package localserver;

/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app's jobs call (theme, background and emoji categories, paged lists,
 * banners, details, emoji sync and is-off, stickers and favourites, set-config, help list, tips,
 * feedback, picture uploads, own ads, bq/cloudpredict), the translation call translate_a/single
 * (word by word from a short Kazakh, Russian and English list, as bare nested arrays),
 * theme skin packages (skin/<id>.zip, a config.ini of key colours) and emoji pack downloads
 * (emoji/<id>.zip: <id>.json naming the pictures, and the pictures)
 * from the catalogue it holds, in the envelope {"code":"1000","message","data","mi"}, and serves
 * the pictures and pages its answers name, and the font files of api/v1/ttf/get (ttf/<file>).
 * Start it with start(port) or main (port argument, default 8990) and point the SERVER_BASE_URL
 * setting at getBaseUrl().
 */

import com.google.gson.Gson;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class LocalApiServer {
    public static final int DEFAULT_PORT = 8990;
    /** Items on one page of every paged list. */
    public static final int PAGE_SIZE = 4;

    private static final String OK = "1000";
    private static final String BAD_REQUEST = "4001";
    private static final String NOT_FOUND = "4004";

    private final HttpServer server;
    private final String baseUrl;
    private final Gson gson = new Gson();

    /** Theme categories (type 1) and background categories (type 2): id → name. */
    private final Map<String, String> themeCategories = new LinkedHashMap<>();
    private final Map<String, String> bgCategories = new LinkedHashMap<>();
    private final Map<String, String> emojiCategories = new LinkedHashMap<>();
    /** Themes, backgrounds and emoji packs by category. */
    private final Map<String, List<Map<String, Object>>> themes = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> backgrounds = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> packs = new LinkedHashMap<>();
    /** Sticker categories (id → name, Russian name) and stickers by category. */
    private final Map<String, String[]> stickerCategories = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> stickers = new LinkedHashMap<>();
    /** Words the emoji suggestion knows, each with the pictures it suggests. */
    private final Map<String, List<String>> predictions = new LinkedHashMap<>();
    /** Emoji packs withdrawn from the shelf. */
    private final Set<Integer> offPacks = new LinkedHashSet<>(Arrays.asList(306));
    /** Per member: the packs synced, and the settings set. */
    private final Map<String, Set<Integer>> memberPacks = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> memberConfig = new ConcurrentHashMap<>();
    /** Per member: the stickers marked favourite. */
    private final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();
    /** Feedback sent with api/v1/feedback/add, oldest first. */
    private final List<Map<String, String>> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Pictures uploaded with api/upload/index, by the URL that serves them, oldest first. */
    private final Map<String, byte[]> uploads = java.util.Collections.synchronizedMap(new LinkedHashMap<>());

    private LocalApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        fillCatalogue();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static LocalApiServer start(int port) throws IOException {
        return new LocalApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server at " + s.getBaseUrl());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The feedback the app has sent: content, pic, contact_way. */
    public List<Map<String, String>> getFeedback() {
        return feedback;
    }

    /** The settings a member has set with api/v1/setconfig: key → value. */
    public Map<String, String> getConfig(String memberId) {
        return memberConfig.getOrDefault(memberId, new HashMap<>());
    }

    /** The pictures the app has uploaded: URL → bytes. */
    public Map<String, byte[]> getUploads() {
        return uploads;
    }

    public void stop() {
        server.stop(0);
    }

    private void fillCatalogue() {
        themeCategories.put("10000", "Popular");
        themeCategories.put("2", "Nature");
        bgCategories.put("11", "Colours");
        bgCategories.put("12", "Landscapes");
        emojiCategories.put("21", "Animals");
        emojiCategories.put("22", "Faces");
        int[][] sizes = {{6, 3}, {5, 2}, {6, 5}};
        int n = 0;
        for (String cat : themeCategories.keySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= sizes[0][n]; i++) {
                String id = cat + "0" + i;
                list.add(item("id", id, "name", "Theme " + id, "cover", img("theme_" + id)));
            }
            themes.put(cat, list);
            n++;
        }
        n = 0;
        for (String cat : bgCategories.keySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= sizes[1][n]; i++) {
                String id = cat + "0" + i;
                list.add(item("id", id, "icon", img("bg_icon_" + id), "tag", i == 1 ? "1" : "2",
                        "cover", img("bg_cover_" + id), "bg_img", img("bg_" + id)));
            }
            backgrounds.put(cat, list);
            n++;
        }
        n = 0;
        String[][] words = {{"cat", "dog", "fox", "owl", "bee", "cow"}, {"smile", "laugh", "cry", "wink", "angry"}};
        for (String cat : emojiCategories.keySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= sizes[2][n]; i++) {
                int id = (n + 3) * 100 + i;
                String word = words[n][i - 1];
                List<String> pictures = new ArrayList<>();
                for (int k = 1; k <= 4; k++) {
                    pictures.add("emoji_" + id + "_" + k + ".png");
                }
                predictions.put(word, pictures);
                List<String> urls = new ArrayList<>();
                for (String p : pictures) {
                    urls.add(baseUrl + "img/" + p);
                }
                list.add(item("id", id, "name", "Pack " + word, "logo", img("emoji_logo_" + id),
                        "desc", "Pictures of " + word, "count", pictures.size(), "img", urls,
                        "url", baseUrl + "emoji/" + id + ".zip"));
            }
            packs.put(cat, list);
            n++;
        }
        stickerCategories.put("31", new String[]{"Hot", "Популярные"});
        stickerCategories.put("32", new String[]{"Greetings", "Приветствия"});
        for (String cat : stickerCategories.keySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                int id = Integer.parseInt(cat) * 100 + i;
                list.add(item("id", id, "name", stickerCategories.get(cat)[0] + " " + i, "img", img("sticker_" + id)));
            }
            stickers.put(cat, list);
        }
    }

    /** The fonts offered (name, file): the app's own, read from src/main/assets/fonts under the working folder. */
    private static final String[][] FONTS = {{"DejaVu Sans Mono", "Helvetica.ttf"}, {"DejaVu Sans Mono Bold", "firasans_black.ttf"}};

    private static byte[] font(String file) throws IOException {
        for (String[] font : FONTS) {
            if (font[1].equals(file)) {
                return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/fonts", file));
            }
        }
        return null;
    }

    private String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    private static Map<String, Object> item(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("skin/")) {
                send(ex, 200, "application/zip", skinZip(path.substring(5).replace(".zip", "")));
            } else if (path.startsWith("emoji/") && path.endsWith(".zip")) {
                List<Map<String, Object>> found = byIds(packs, path.substring(6, path.length() - 4));
                if (found.isEmpty()) {
                    send(ex, 404, "text/plain", "no such pack".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/zip", packZip(found.get(0)));
                }
            } else if (path.startsWith("ttf/")) {
                byte[] font = font(path.substring(4));
                send(ex, font == null ? 404 : 200, "font/ttf", font == null ? new byte[0] : font);
            } else if (path.startsWith("page/")) {
                String title = path.substring(5);
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                                .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("upload/")) {
                byte[] file = uploads.get(baseUrl + path);
                send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            } else if (path.equals("api/upload/index")) {
                // A multipart form: its file part is stored and served at the URL answered.
                byte[] file = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                if (file == null) {
                    sendEnvelope(ex, BAD_REQUEST, "no file part", null);
                    return;
                }
                String url;
                synchronized (uploads) {
                    url = baseUrl + "upload/" + (uploads.size() + 1) + ".jpg";
                    uploads.put(url, file);
                }
                sendEnvelope(ex, OK, "success", item("url", url));
            } else if (path.equals("translate_a/single")) {
                send(ex, 200, "application/json; charset=utf-8",
                        gson.toJson(translate(parseForm(ex.getRequestURI().getRawQuery()))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("bq/cloudpredict")) {
                send(ex, 200, "application/x-protobuf", predict(new String(body, StandardCharsets.UTF_8)));
            } else {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                Object data;
                try {
                    data = answer(path, form);
                } catch (ApiError e) {
                    sendEnvelope(ex, e.code, e.getMessage(), null);
                    return;
                }
                sendEnvelope(ex, OK, "success", data);
            }
        } catch (RuntimeException e) {
            sendEnvelope(ex, "5000", String.valueOf(e.getMessage()), null);
        }
    }

    private Object answer(String path, Map<String, String> f) throws ApiError {
        switch (path) {
            case "api/v1/theme/cates":
                return wrap(categories("2".equals(need(f, "type")) ? bgCategories : themeCategories));
            case "api/v1/theme/list":
                return wrap(page(in(themes, need(f, "category_id")), f));
            case "api/v1/skin/get":
                // The keyboard's skins; limit carries the input mode the user chose (1 full, 2 basic).
                need(f, "limit");
                return wrap(page(themes.values().iterator().next(), f));
            case "api/v1/bg/list":
                return wrap(page(in(backgrounds, need(f, "category_id")), f));
            case "api/v1/theme/getbyid":
            case "api/v1/theme/detail": {
                List<Map<String, Object>> found = byIds(themes, need(f, path.endsWith("detail") ? "id" : "ids"));
                if (path.endsWith("getbyid")) {
                    return wrap(found);
                }
                if (found.isEmpty()) {
                    throw new ApiError(NOT_FOUND, "no such theme");
                }
                Map<String, Object> detail = new LinkedHashMap<>(found.get(0));
                detail.put("preview", detail.get("cover"));
                detail.put("url", baseUrl + "skin/" + detail.get("id") + ".zip");
                return detail;
            }
            case "api/v1/theme/banner": {
                List<Object> banner = new ArrayList<>();
                for (List<Map<String, Object>> list : themes.values()) {
                    banner.add(item("img", list.get(0).get("cover")));
                }
                List<Object> diy = new ArrayList<>();
                for (List<Map<String, Object>> list : backgrounds.values()) {
                    diy.add(item("icon", list.get(0).get("icon"), "tag", 1));
                }
                return item("banner", banner, "diy", diy);
            }
            case "api/v1/emoji/cates":
                return wrap(categories(emojiCategories));
            case "api/v1/emoji/banner": {
                List<Object> list = new ArrayList<>();
                for (List<Map<String, Object>> packList : packs.values()) {
                    Map<String, Object> p = packList.get(0);
                    list.add(item("id", String.valueOf(p.get("id")), "name", p.get("name"), "img", p.get("logo"),
                            "link_type", "2", "open_url", baseUrl + "page/" + p.get("id"), "biz_type", "1",
                            "send_id", String.valueOf(p.get("id"))));
                }
                return wrap(list);
            }
            case "api/v1/emoji/list":
                return wrap(page(in(packs, need(f, "category_id")), f));
            case "api/v1/emoji/more":
            case "api/v1/emojimember/emoji":
                return wrap(page(onlinePacks(), f));
            case "api/v1/emoji/detail": {
                List<Map<String, Object>> found = byIds(packs, need(f, "id"));
                if (found.isEmpty()) {
                    throw new ApiError(NOT_FOUND, "no such pack");
                }
                return found.get(0);
            }
            case "api/v1/emoji/getbyid":
                return wrap(byIds(packs, need(f, "ids")));
            case "api/v1/emojimember/keyboard": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : byIds(packs, need(f, "ids"))) {
                    list.add(item("id", p.get("id"), "logo", p.get("logo")));
                }
                return wrap(list);
            }
            case "api/v1/emoji/sync": {
                int id = packId(need(f, "id"));
                if (offPacks.contains(id)) {
                    throw new ApiError("4003", "pack is off the shelf");
                }
                memberPacks.computeIfAbsent(need(f, "member_id"), k -> new LinkedHashSet<>()).add(id);
                return null;
            }
            case "api/v1/emojimember/isoff":
                return item("status", offPacks.contains(packId(need(f, "id"))) ? 0 : 1);
            case "api/v1/sticker/category": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String[]> e : stickerCategories.entrySet()) {
                    list.add(item("id", e.getKey(), "name", e.getValue()[0], "ruName", e.getValue()[1]));
                }
                return wrap(list);
            }
            case "api/v1/sticker/keyboard":
                return wrap(page(in(stickers, need(f, "category_id")), f));
            case "api/v1/sticker/list":
                return wrap(item("stickers", marked(page(in(stickers, need(f, "id")), f), f.get("member_id"))));
            case "api/v1/sticker/more":
                return wrap(marked(page(in(stickers, need(f, "id")), f), need(f, "member_id")));
            case "api/v1/sticker/favorite": {
                int id = Integer.parseInt(need(f, "id"));
                if (byIds(stickers, String.valueOf(id)).isEmpty()) {
                    throw new ApiError(NOT_FOUND, "no such sticker: " + id);
                }
                Set<Integer> set = favourites.computeIfAbsent(need(f, "member_id"), k -> new LinkedHashSet<>());
                if ("1".equals(need(f, "option"))) {
                    set.add(id);
                } else {
                    set.remove(id);
                }
                return null;
            }
            case "api/v1/con/list": {
                List<Object> list = new ArrayList<>();
                for (String word : predictions.keySet()) {
                    list.add(item("name", word));
                }
                return wrap(list);
            }
            case "api/v1/feedback/add":
                feedback.add(item2("content", need(f, "content"), "pic", f.get("pic"), "contact_way", f.get("contact_way")));
                return null;
            // The member id as the app sends it: the device id, empty where the system gives none (Android 10 on).
            case "api/v1/setconfig":
                memberConfig.computeIfAbsent(f.getOrDefault("member_id", ""), k -> new ConcurrentHashMap<>())
                        .put(need(f, "key"), need(f, "value"));
                return null;
            case "api/v1/myconfig":
                return memberConfig.getOrDefault(f.getOrDefault("member_id", ""), new HashMap<>());
            case "api/v1/help/list":
                return wrap(Arrays.asList(
                        item("id", "1", "title", "How do I turn the keyboard on?",
                                "content", "Open the app and follow the input-method guide."),
                        item("id", "2", "title", "How do I change the skin?",
                                "content", "Pick a theme in the skin tab and apply it."),
                        item("id", "3", "title", "How do I add emoticons?",
                                "content", "Tap Add on a pack in the emoticon tab.")));
            case "api/v1/ttf/get": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < FONTS.length; i++) {
                    String id = String.valueOf(10 + i);
                    list.add(item("id", id, "name", FONTS[i][0], "img", img("font_" + id),
                            "url", baseUrl + "ttf/" + FONTS[i][1]));
                }
                return wrap(list);
            }
            case "api/v1/tip/get":
                return wrap("Long-press the globe key to open the expression panel.");
            case "api/v3/advertising/own": {
                String code = need(f, "adPosCode");
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    list.add(item("planId", i, "planName", "Plan " + i, "adId", 10 + i, "adName", code + " ad " + i,
                            "creativityId", 100 + i, "creativityName", "Creative " + i,
                            "creativeUrl", img("ad_" + code + "_" + i), "pos", i));
                }
                return item("list", list, "adPosCode", code);
            }
            default:
                throw new ApiError(NOT_FOUND, "no such endpoint: " + path);
        }
    }

    /** The words the translation knows: Kazakh, Russian, English, one meaning a row. */
    private static final List<String> LANGUAGES = Arrays.asList("kk", "ru", "en");
    private static final String[][] WORDS = {
            {"сәлем", "привет", "hello"}, {"рахмет", "спасибо", "thanks"}, {"дос", "друг", "friend"},
            {"үй", "дом", "house"}, {"кітап", "книга", "book"}, {"су", "вода", "water"},
            {"жақсы", "хорошо", "good"}, {"мен", "я", "I"}, {"сен", "ты", "you"}, {"және", "и", "and"}};

    /**
     * translate_a/single: q from sl (auto: any of the three) to tl, word by word from the list, other words
     * and the spaces between as they are; nested arrays, the segments [translated, original] first.
     */
    private static List<Object> translate(Map<String, String> f) {
        int from = LANGUAGES.indexOf(f.get("sl"));
        int to = LANGUAGES.indexOf(f.get("tl"));
        List<Object> segments = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\p{L}+|\\P{L}+").matcher(f.getOrDefault("q", ""));
        while (m.find()) {
            String out = m.group();
            for (String[] row : WORDS) {
                for (int l = 0; l < row.length; l++) {
                    if ((from < 0 || from == l) && to >= 0 && row[l].equalsIgnoreCase(m.group())) {
                        out = row[to];
                    }
                }
            }
            segments.add(Arrays.asList(out, m.group()));
        }
        // With sl=auto this answers "auto", where the public translate_a/single gives the detected
        // language code.
        return Arrays.asList(segments, null, f.get("sl"));
    }

    private static Map<String, String> item2(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** Copies of the stickers, each with collect 1 when the member marked it favourite. */
    private List<Map<String, Object>> marked(List<Map<String, Object>> list, String member) {
        Set<Integer> set = member == null ? null : favourites.get(member);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.put("collect", set != null && set.contains((Integer) m.get("id")) ? 1 : 0);
            out.add(copy);
        }
        return out;
    }

    private static Map<String, Object> wrap(Object data) {
        return item("data", data);
    }

    private static List<Object> categories(Map<String, String> cats) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : cats.entrySet()) {
            list.add(item("id", e.getKey(), "name", e.getValue()));
        }
        return list;
    }

    private static List<Map<String, Object>> in(Map<String, List<Map<String, Object>>> byCategory, String category)
            throws ApiError {
        List<Map<String, Object>> list = byCategory.get(category);
        if (list == null) {
            throw new ApiError(NOT_FOUND, "no such category: " + category);
        }
        return list;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f)
            throws ApiError {
        int page;
        try {
            page = Integer.parseInt(need(f, "page"));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "page is not a number");
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private List<Map<String, Object>> onlinePacks() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<Map<String, Object>> packList : packs.values()) {
            for (Map<String, Object> p : packList) {
                if (!offPacks.contains((Integer) p.get("id"))) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private static List<Map<String, Object>> byIds(Map<String, List<Map<String, Object>>> byCategory, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (List<Map<String, Object>> list : byCategory.values()) {
            for (Map<String, Object> m : list) {
                if (wanted.contains(String.valueOf(m.get("id")))) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    private int packId(String id) throws ApiError {
        try {
            int value = Integer.parseInt(id);
            for (List<Map<String, Object>> list : packs.values()) {
                for (Map<String, Object> m : list) {
                    if (m.get("id").equals(value)) {
                        return value;
                    }
                }
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(NOT_FOUND, "no such pack: " + id);
    }

    private static String need(Map<String, String> f, String key) throws ApiError {
        String v = f.get(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "missing field: " + key);
        }
        return v;
    }

    /**
     * Emoji suggestions: the pictures of every catalogue word found in the request, as the
     * protobuf message OutPut{1: Data{1: baseurl, 2: repeated Predict{1: path, 2: releidx, 3: ispure}}}.
     */
    private byte[] predict(String request) throws IOException {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        CodedOutputStream data = CodedOutputStream.newInstance(list);
        data.writeString(1, baseUrl + "img/");
        int rank = 0;
        String text = request.toLowerCase();
        for (Map.Entry<String, List<String>> e : predictions.entrySet()) {
            if (!text.contains(e.getKey())) {
                continue;
            }
            for (String path : e.getValue()) {
                ByteArrayOutputStream one = new ByteArrayOutputStream();
                CodedOutputStream p = CodedOutputStream.newInstance(one);
                p.writeString(1, path);
                p.writeInt32(2, rank++);
                p.writeBool(3, true);
                p.flush();
                data.writeByteArray(2, one.toByteArray());
            }
        }
        data.flush();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(out);
        o.writeByteArray(1, list.toByteArray());
        o.flush();
        return out.toByteArray();
    }

    private void sendEnvelope(HttpExchange ex, String code, String message, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        envelope.put("mi", 0);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The content of the first part with a filename in a multipart/form-data body; null when none. */
    private static byte[] filePart(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0 || !type.startsWith("multipart/form-data")) {
            return null;
        }
        String delimiter = "--" + type.substring(b + 9).split(";")[0].replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) {
                continue;
            }
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    /** A 32×32 picture in one colour drawn from its name, so that different pictures tell apart. */
    /** The key colour of a theme's skin: a colour made from its id. */
    public static int keyColour(String themeId) {
        return 0xFF000000 | (themeId.hashCode() * 0x9E3779B1) >>> 8;
    }

    /** A theme's skin package: config.ini setting the key colours, as the skin loaders read it. */
    private static byte[] skinZip(String themeId) throws IOException {
        String colour = String.format("%06X", keyColour(themeId) & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("config.ini"));
            zip.write(("[K32_KEYS]\nfont_color=" + colour + "\npress_font_color=" + colour + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** An emoji pack's download: <id>.json, whose img names the pictures' files, and the pictures. */
    @SuppressWarnings("unchecked")
    private byte[] packZip(Map<String, Object> pack) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(pack.get("id") + ".json"));
            zip.write(gson.toJson(item("img", "emoji_" + pack.get("id") + "_")).getBytes(StandardCharsets.UTF_8));
            for (String url : (List<String>) pack.get("img")) {
                String picture = url.substring(url.lastIndexOf('/') + 1);
                zip.putNextEntry(new java.util.zip.ZipEntry(picture));
                zip.write(png("img/" + picture));
            }
        }
        return out.toByteArray();
    }

    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
