/*
 * Holds string constants that name stored settings, counters, timestamps and flags, so every
 * reader and writer of one value uses the same key. Each constant is only a name: the string, not
 * the constant's identifier, is what gets stored and looked up.
 */
package app.common;

public class PreferenceKeys {

    /**
     * Changing any of these strings makes values saved under the old string unreachable through
     * the constant. Two constants with the same string would share one stored value.
     */
    public static final String VOICE_RAND_REQUEST_KEY = "REQUEST_VOICE_RAND";
    public static final String NEXT_PUSH_TIME_KEY = "NEXT_REQUEST_PUSH_TIME";
    public static final String NEXT_STUDYVIDEO_TIP_TIME_KEY = "NEXT_REQUEST_STUDYVIDEO_TIP_TIME";
    public static final String NEXT_SKINDETAIL_STUDYVIDEO_TIP_TIME_KEY = "NEXT_REQUEST_SKINDETAIL_STUDYVIDEO_TIP_TIME";
    public static final String SLIDING_UP_INPUT_SWITCH_KEY = "KEY_SETTING_SWITCH_SLIDING_UP_INPUT";
    public static final String MOVE_CURSOR_SWITCH_KEY = "KEY_SETTING_SWITCH_MOVE_CURSOR";
    /**
     * The string ends in QWENUMER, which differs from the constant's wording. Lookups depend on
     * this exact string, so keep it as it is.
     */
    public static final String QWERTY_NUMBER_SWITCH_KEY = "KEY_SETTING_SWITCH_QWENUMER";
    public static final String BRIGHTNESS_KEY = "KEY_BRIGHT";
    public static final String FONT_NAME_KEY = "FONT_NAME";
    public static final String NEXT_CONFIG_TIME_KEY = "NEXT_REQUEST_CONFIG_TIME";
    public static final String SENT_EMOJI_TIME_KEY = "SENT_EMOJI_TIME";
    public static final String SCREEN_TRANS_TIP1_KEY = "SCREEN_TRANS_TIP1";
    public static final String SCREEN_TRANS_TIP2_KEY = "SCREEN_TRANS_TIP2";
    public static final String SCREEN_TRANS_COPY_TIP_KEY = "SCREEN_TRANS_COPY_TIP";
    public static final String SCREEN_ALL_TRANS_NEVER_REMIND_KEY = "SCREEN_ALL_TRANS_NEVER_REMIND";

    public static final String WECHAT_EMOJI_CONTINUOUS_REMIND_KEY = "WECHAT_EMOJI_CONTINUOUS_REMIND";
    public static final String CURRENT_INPUT_MODE_KEY = "CURRENT_INPUT_MODE";
    public static final String TODAY_INPUT_NUM_KEY = "TODAY_INPUT_NUM";
    public static final String TOTAL_INPUT_NUM_KEY = "TOTAL_INPUT_NUM";
    public static final String TODAY_LAST_TIME_KEY = "TODAY_LAST_TIME";

    public static final String BG_IMAGE_PATH_KEY = "BG_IMAGE_PATH";
    public static final String FIRST_WECHAT_RED_REMIND_KEY = "FIRST_WECHAT_RED_REMIND";
    /**
     * The string spells INSATLL, unlike the constant name. It is the key as stored, so correcting
     * the spelling would lose existing values.
     */
    public static final String KEYBOARD_FIRST_INSTALL_TAG_KEY = "KEYBOARD_FIRST_INSATLL_TAG";
    public static final String KEYBOARD_FIRST_REQUEST_RECORD_KEY = "KEYBOARD_FIRST_REQUEST_RECORD";
    public static final String KEYBOARD_FIRST_REQUEST_READ_WHITE_KEY = "KEYBOARD_FIRST_REQUEST_READ_WHITE";

    public static final String BARMAK_VOICE_APP_KEY_KEY = "BARMAK_VOICE_APP_KEY";
    public static final String BARMAK_VOICE_APP_SECRET_KEY = "BARMAK_VOICE_APP_SECRET";
    public static final String BARMAK_VOICE_CLOUD_URL_KEY = "BARMAK_VOICE_CLOUD_URL";
    public static final String BARMAK_VOICE_APP_TIMESTAMP_KEY = "BARMAK_VOICE_APP_TIMESTAMP";

    public static final String FACE_VOICE_PLAY_AUTO_KEY = "FACE_VOICE_PLAY_AUTO";
}
