/*
 * Central place for keyboard preference keys and the helpers that read and write them. Two stores
 * are used: the scale getters and setters and initDefaults go through the static SharedPrefs
 * helper, while getBoolean, getBooleanWithDefault and putBoolean use the SharedPreferences handed
 * to the constructor. getInstance keeps a reference count that release lowers, dropping the
 * instance when it reaches zero. The boolean helpers are static but depend on that injected
 * SharedPreferences, so an instance must have been created first.
 */
package ime.keyboard.model;

import android.content.SharedPreferences;

import app.common.SharedPrefs;

/**
 * 切换配置封装类
 *
 */
public class KeyboardSettings {

    private static KeyboardSettings instance;
    private static SharedPreferences sharedPreferences;
    /**
     * Counts getInstance calls not yet matched by release; the instance is cleared only when it
     * falls back to zero.
     */
    private static int refCount;

    public KeyboardSettings(SharedPreferences sharedPreferences) {
        // Writes the static field, so each construction replaces the store used by every static
        // boolean helper.
        KeyboardSettings.sharedPreferences = sharedPreferences;
    }

    // 单例模式
    public static KeyboardSettings getInstance(SharedPreferences sharedPreferences) {
        // A SharedPreferences passed after the first call is ignored because the existing instance
        // is returned.
        if (instance == null) {
            instance = new KeyboardSettings(sharedPreferences);
        }
        refCount++;
        return instance;
    }

    // 释放资源
    public static void release() {
        refCount--;
        // Only the instance is cleared; the static sharedPreferences stays set, so the boolean
        // helpers still work afterwards.
        if (refCount == 0) {
            instance = null;
        }
    }

    public static float getLandscapeScale() {
        // Falls back to 1 when the stored value is not a Float, for example a value saved under
        // this key as another type.
        Object object = SharedPrefs.getValue(LANDSCAPE_SCALE, 1f);
        if (object instanceof Float) {
            return ((Float) object).floatValue();
        }
        return 1;
    }

    public static void setLandscapeScale(float value) {
        SharedPrefs.putValue(LANDSCAPE_SCALE, value);
    }

    public static float getPortraitScale() {
        Object object = SharedPrefs.getValue(PORTRAIT_SCALE, 1f);
        if (object instanceof Float) {
            return ((Float) object).floatValue();
        }
        return 1;
    }

    public static void setPortraitScale(float value) {
        SharedPrefs.putValue(PORTRAIT_SCALE, value);
    }

    /**
     * Each default is written only when its key is absent, so values the user already chose are
     * kept and calling this repeatedly changes nothing.
     */
    public static void initDefaults() {

        if (!SharedPrefs.contains2(KEY_SETTING_SWITCH_CLIPBOARD)) {
            SharedPrefs.putValue(KEY_SETTING_SWITCH_CLIPBOARD, true);
        }
        if (!SharedPrefs.contains2("wait_input_text_size_value")) {
            SharedPrefs.putValue("wait_input_text_size_value", 16f);
        }

        if(!SharedPrefs.contains2(VIBRATE)){
            SharedPrefs.putValue(VIBRATE, true);
        }

        if(!SharedPrefs.contains2(SOUND)){
            SharedPrefs.putValue(SOUND, false);
            // The _progress value is seeded only alongside a missing Sound key, so it is not
            // restored if Sound already exists.
            SharedPrefs.putFloat(SOUND + "_progress",0.2f);
        }

        if (!SharedPrefs.contains2(EMOJI_THINK)) {
            SharedPrefs.putValue(EMOJI_THINK, false);
        }

    }

    public static boolean getBoolean(String key) {
        // Missing keys read as false; sharedPreferences must already be set through the
        // constructor.
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply writes asynchronously, so the change is in memory at once but reaches disk later.
        editor.apply();
    }

    /**
     * Stored preference key names; changing a value orphans settings saved under the old key.
     */
    public static final String VIBRATE = "Vibrate";
    public static final String SOUND = "Sound";
    public static final String SYSTEM_VIBRATE = "System_Vibrate";
    public static final String EXPRESSION = "setting_expression";
    public static final String CHANGE_HEIGHT = "change_height";
    public static final String COMPLEX_CONFS_CHANGE_KEY = "complexit_confs_change_key";

    //调整横竖屏整个键盘大小
    public static final String LANDSCAPE_SCALE = "keyboard_landscape_scale";
    public static final String PORTRAIT_SCALE = "keyboard_portrait_scale";

    //开启剪切板
    public static final String KEY_SETTING_SWITCH_CLIPBOARD = "KEY_SETTING_SWITCH_CLIPBOARD";

    //得到剪切板的数据 是 自动还是通过点击剪切板按钮去提取
    public static final String CLIPBOARD_AUTO_SAVE = "keyboard_clipboard_auto_save";

    //屏幕翻译通知
    public static final String SCREEN_TRANS_NOTIFY =  "keyboard_screen_trans_notify";

    public static final String TRANSLATE = "keyboard_translate";
    public static final String CLIPBOARD = "keyboard_clipboard";
    public static final String SCREEN_TRANS = "keyboard_screen_trans";
    public static final String COMMON_WORD = "keyboard_commonword";
    public static final String SKIN = "keyboard_skin";
    public static final String EMOJI_THINK_SERVICE = "keyboard_emoji_think_service";
    public static final String EMOJI_THINK = "keyboard_emoji_think";
    public static final String VOICE = "keyboard_voice";
    public static final String NIGHT_MODE = "keyboard_yejian";
    public static final String INPUT_SETTING = "keyboard_input_setting";
    public static final String HELP_CENTER = "keyboard_help_center";
    public static final String FONT_TOOLS = "keyboard_font_tools";
    public static final String SHARE_FRIEND = "keyboard_share_friend";
    public static final String TEXT_SIZE = "keyboard_text_size";
    public static final String CHECK_POP = "keyboard_check_pop";
    public static final String CALCULATE = "keyboard_caculate";
    public static final String TRANSLATE_BALL = "keyboard_translate_ball";
    public static final String TEXT_SETTING = "keyboard_text_setting";
    public static final String FLOAT_MODEL = "keyboard_float_model";
    public static final String FIRST_UPPER_CASE_MODEL = "keyboard_first_upper_case_model";
    public static final String SCREEN_TRANS_SETTING_FIRST = "keyboard_screen_trans_setting_first";
    public static final String SCREEN_COPY_TRANS = "keyboard_screen_copy_trans";
    public static final String SWITCH_LANGUAGE_RUSSIA = "setting_switch_language_russia";
    public static final String SWITCH_LANGUAGE_LATIN = "setting_switch_language_latin";
    public static final String SWITCH_DBCLICK_END = "SETTING_SWITCH_DBCLICK_END";
    public static final String SWITCH_SHOW_NUM = "SETTING_SWITCH_SHOW_NUM";
    public static final String FEED_THEME = "FEED_THEME";
    public static final String FEED_BACKGROUND = "FEED_BACKGROUND";
    public static final String FEED_PAPER = "FEED_PAPER";
    public static final String USE_FIRST = "USE_FIRST";

}
