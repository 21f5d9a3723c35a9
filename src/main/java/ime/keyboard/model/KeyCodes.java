/*
 * Holds the integer codes for keys that do not type a character, and classifies a code as shift or
 * language, special, or any function key. Negative values are the soft keyboard's own actions. 66,
 * 62 and 67 equal Android's KeyEvent codes for enter, space and delete.
 */
package ime.keyboard.model;

public class KeyCodes {
    // 特殊功能键
    public static final int KEY_NONE = -1;
    public static final int KEY_BACK = -4;
    public static final int KEY_DELETE = -5;
    public static final int KEY_LANG = -7;
    public static final int KEY_SYMBOL = -8;
    public static final int KEY_CHINESE = -3;

    // 扩展功能键
    public static final int KEY_SHIFT_CODE = -9;
    public static final int KEY_VOICE = 901;
    public static final int KEY_EMOJI = 401;

    // 常用按键码
    public static final int KEY_ENTER = 66;         // 回车
    public static final int KEY_SPACE = 62;         // 空格
    public static final int KEY_DEL_CHAR = 67;      // 删除单个字符

    /** 判断是否为 KEY_SHIFT_CODE 或 KEY_LANG */
    public static boolean isShiftOrLangKey(int keyCode) {
        return keyCode == KEY_SHIFT_CODE || keyCode == KEY_LANG;
    }

    /** 判断是否为特殊功能键 */
    public static boolean isSpecialKey(int keyCode) {
        return keyCode == KEY_DELETE
                || keyCode == KEY_CHINESE
                || keyCode == KEY_SHIFT_CODE
                || keyCode == KEY_LANG
                || keyCode == KEY_DEL_CHAR
                || keyCode == KEY_NONE
                || keyCode == KEY_EMOJI
                || keyCode == KEY_SPACE
                || keyCode == KEY_ENTER
                || keyCode == KEY_BACK
                || keyCode == KEY_SYMBOL;
    }

    /** Every key that is not a character: negative codes, the Android function codes, emoji and voice. */
    public static boolean isAllFunctionKey(int keyCode) {
        // Every negative code passes the first test alone. Of the positive codes, voice, emoji and
        // the three Android codes qualify: 67 and 401 give true, 29 gives false.
        return keyCode < 0 || keyCode == KEY_VOICE || isSpecialKey(keyCode);
    }
}
