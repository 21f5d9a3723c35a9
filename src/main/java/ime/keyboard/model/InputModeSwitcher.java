/*
 * Tracks the soft keyboard's input mode as one packed int. The top four bits pick the layout, the
 * next four the subtype and the next four a row flag. Modes change on user keys, language choices
 * and new editor fields. onStartInput picks a mode from the field's input type and stores the
 * EditorInfo that updateCandidateState reads, so it has to run before any method that reaches
 * updateCandidateState. Each change goes through setInputMode, which saves the last letter mode
 * and publishes mode and name to Settings. updateCandidateState then refills CandidateState with
 * toggle codes parsed from string resources. getSkbInfo maps the layout bits to a keyboard XML
 * resource.
 */
package ime.keyboard.model;

import android.content.res.Resources;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.data.SkbInfoData;

import app.common.Logger2;
import common.support.base.BaseApp;
import keyrecord.KeyRecorder;

public class InputModeSwitcher {
    /**
     * Action values handled by switchModeForUserKey and setState; each equals the KeyCodes
     * constant with the same number.
     */
    public final static int KEY_NONE = -1;
    public final static int KEY_BACK = -4;
    public final static int KEY_DELETE = -5;
    private final static int KEY_LANG_SWITCH = -7;
    public final static int KEY_SYMBOL_SWITCH = -8;
    private final static int KEY_SHIFT = -9;
    private final static int KEY_CHINESE_SWITCH = -3;
    // Mask for skb1 layout
    private final static int MASK_LAYOUT = 0xf0000000;

    /**
     * Layout values fill only the top four bits and are compared with inputMode & MASK_LAYOUT.
     */
    private final static int MODE_PHONE =                      0x50000000;
    private final static int MODE_SYMBOL =                     0xd0000000;
    private final static int MODE_KAZAKH =                     0xe0000000;
    private final static int MODE_RUSSIA =                     0xb0000000;
    private final static int MODE_LATIN =                      0xc0000000;
    private final static int MODE_EN_DIGITAL =                 0xa0000000;

    // Mask for skb2 sub type

    private final static int MASK_SUBTYPE = 0x0f000000;
    /**
     * Subtype values in bits 24–27; each letter layout is paired with exactly one: HALF with
     * KAZAKH, B with RUSSIA, C with EN_DIGITAL, D with LATIN.
     */
    private final static int SUBTYPE_HALF = 0x03000000;
    private final static int SUBTYPE_B =    0x04000000;
    private final static int SUBTYPE_C =    0x02000000;
    private final static int SUBTYPE_D =    0x01000000;
    // Mask for skb3 layout row
    private final static int MASK_ROW = 0x00f00000;
    /**
     * Row flags in bits 20–23; FLAG_Y marks the shifted variant that updateCandidateState reports
     * through isShifted.
     */
    private final static int SUBTYPE_FLAG_X = 0x00100000;
    private final static int SUBTYPE_FLAG_Y = 0x00200000;

    /**
     * Example: MODE_CN_UPPER = 0xe0000000 | 0x03000000 | 0x00200000 = 0xe3200000.
     */
    public final static int MODE_CN_LOWER =     MODE_KAZAKH | SUBTYPE_HALF;
    public final static int MODE_CN_UPPER =     MODE_KAZAKH | SUBTYPE_HALF | SUBTYPE_FLAG_Y;
    public final static int MODE_RU_LOWER =     MODE_RUSSIA | SUBTYPE_B;
    public final static int MODE_RU_UPPER =     MODE_RUSSIA | SUBTYPE_B | SUBTYPE_FLAG_Y;
    public final static int MODE_EN_UPPER_ALT = MODE_EN_DIGITAL | SUBTYPE_C | SUBTYPE_FLAG_X;
    public final static int MODE_EN_UPPER =     MODE_EN_DIGITAL | SUBTYPE_C | SUBTYPE_FLAG_Y;
    public final static int MODE_KZ_LOWER =     MODE_LATIN | SUBTYPE_D;
    public final static int MODE_KZ_UPPER =     MODE_LATIN | SUBTYPE_D | SUBTYPE_FLAG_Y;
    /**
     * The two _ALT values equal their base modes, so they select the same layouts and pass the
     * same checks.
     */
    public final static int MODE_PHONE_ALT =    MODE_PHONE;
    public final static int MODE_SYMBOL_ALT =   MODE_SYMBOL;
    /**
     * Carries the symbol layout bits, so getSkbInfo returns the symbol XML and isPhoneLayout is
     * false for it.
     */
    public static final int MODE_PHONE_SYMBOL = MODE_SYMBOL_ALT | SUBTYPE_FLAG_Y;
    public static final int MODE_NONE = 0x00000000;
    public static final int MODE_ENGLISH_LOWER = 0x00000004;
    private static final String TAG = "p";
    private EditorInfo editorInfo;
    /**
     * MODE_NONE has no layout bits; setInputMode does not copy it into lastInputMode.
     */
    private int inputMode = MODE_NONE;
    private MainInputIME ime;
    private boolean suppressCandidates;
    /**
     * Target of KEY_BACK; the constructor picks the upper or lower Kazakh value from the
     * first-upper-case setting.
     */
    private int lastInputMode = MODE_CN_UPPER;
    /**
     * One instance, rewritten in place by each updateCandidateState call.
     */
    private CandidateState candidateState = new CandidateState();
    /**
     * Set true at the start of each candidate update and false once an enter action code is
     * appended.
     */
    private boolean needsRefresh = true;
    private boolean allowCandidateUpdate = true;
    /**
     * Set only for password fields in onStartInput; isLongPressAllowed reads it through
     * isUnlocked.
     */
    private boolean isLocked = false;
    private int toggleCnCandCode;
    private int toggleEnLowerCode;
    private int toggleEnUpperCode;
    private int toggleEnSym1Code;
    private int toggleEnSym2Code;
    private int toggleSmileyCode;
    private int togglePhoneSymCode;
    private int toggleEnterGoCode;
    private int toggleEnterSearchCode;
    private int toggleEnterSendCode;
    private int toggleEnterNextCode;
    private int toggleEnterDoneCode;
    private int toggleRowCnCode;
    private int toggleRowEnCode;
    private int toggleRowUriCode;
    private int toggleRowEmailCode;
    private int toggleSpaceKeyCode;
    private int toggleEnglishCharCode;

    public InputModeSwitcher(MainInputIME inputIME) {
        this.lastInputMode = MODE_CN_UPPER;
        if (!KeyboardSettings.getBooleanWithDefault("keyboard_first_upper_case_model", true)) {
            this.lastInputMode = MODE_CN_LOWER;
        }

        this.ime = inputIME;
        // Each toggle resource has to hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException and the switcher is not built.
        Resources res = inputIME.getResources();
        this.toggleCnCandCode = Integer.parseInt(res.getString(R.string.toggle_cn_cand));
        this.toggleEnLowerCode = Integer.parseInt(res.getString(R.string.toggle_en_lower));
        this.toggleEnUpperCode = Integer.parseInt(res.getString(R.string.toggle_en_upper));
        this.toggleEnSym1Code = Integer.parseInt(res.getString(R.string.toggle_en_sym1));
        this.toggleEnSym2Code = Integer.parseInt(res.getString(R.string.toggle_en_sym2));
        this.toggleSmileyCode = Integer.parseInt(res.getString(R.string.toggle_smiley));
        this.togglePhoneSymCode = Integer.parseInt(res.getString(R.string.toggle_phone_sym));
        this.toggleEnterGoCode = Integer.parseInt(res.getString(R.string.toggle_enter_go));
        this.toggleEnterSearchCode = Integer.parseInt(res.getString(R.string.toggle_enter_search));
        this.toggleEnterSendCode = Integer.parseInt(res.getString(R.string.toggle_enter_send));
        this.toggleEnterNextCode = Integer.parseInt(res.getString(R.string.toggle_enter_next));
        this.toggleEnterDoneCode = Integer.parseInt(res.getString(R.string.toggle_enter_done));
        this.toggleRowCnCode = Integer.parseInt(res.getString(R.string.toggle_row_cn));
        this.toggleRowEnCode = Integer.parseInt(res.getString(R.string.toggle_row_en));
        this.toggleRowUriCode = Integer.parseInt(res.getString(R.string.toggle_row_uri));
        this.toggleRowEmailCode = Integer.parseInt(res.getString(R.string.toggle_row_emailaddress));
        this.toggleSpaceKeyCode = Integer.parseInt(res.getString(R.string.toggle_space_key));
        this.toggleEnglishCharCode = Integer.parseInt(res.getString(R.string.toggle_english_character));
    }

    /**
     * Maps KeyboardModeManager's mode 1–4 to a letter mode in the case chosen by the
     * first-upper-case setting; any other value falls back to the Kazakh modes.
     */
    private int getDefaultInputMode() {
        boolean isFirstUpper = KeyboardSettings.getBooleanWithDefault("keyboard_first_upper_case_model", true);
        int mode = KeyboardModeManager.getInstance().getMode(BaseApp.getAppContext());
        if (mode == 1) {
            if (!isFirstUpper) {
                return MODE_CN_LOWER;
            }
            return MODE_CN_UPPER;
        } else if (mode == 2) {
            if (!isFirstUpper) {
                return MODE_RU_LOWER;
            }
            return MODE_RU_UPPER;
        } else if (mode == 3) {
            if (!isFirstUpper) {
                return MODE_EN_UPPER_ALT;
            }
            return MODE_EN_UPPER;
        } else if (mode == 4) {
            if (isFirstUpper) {
                return MODE_KZ_UPPER;
            }
            return MODE_KZ_LOWER;
        } else if (!isFirstUpper) {
            return MODE_CN_LOWER;
        }
        return MODE_CN_UPPER;
    }

    /**
     * layoutMask is already reduced to the top four bits. Each layout has a compact and a wide
     * XML, chosen by Settings.isCompactLayout. The symbol and phone pages also pass two true
     * flags, and an unmatched mask, such as 0, yields SkbInfoData(0).
     */
    private SkbInfoData buildSkbInfo(int layoutMask) {
        SkbInfoData skbInfoData;
        if (layoutMask == MODE_EN_DIGITAL) {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_EN_DIGITAL_QWERTY");
            if (Settings.getInstance().isCompactLayout()) {
                return new SkbInfoData(R.xml.skb_english_portrait);
            }
            return new SkbInfoData(R.xml.skb_english_landscape);
        } else if (layoutMask == MODE_RUSSIA) {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_RUSSIA_31");
            if (Settings.getInstance().isCompactLayout()) {
                return new SkbInfoData(R.xml.skb_russia_portrait);
            }
            return new SkbInfoData(R.xml.skb_russia_landscape);
        } else if (layoutMask == MODE_LATIN) {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_LATIN_34");
            if (Settings.getInstance().isCompactLayout()) {
                return new SkbInfoData(R.xml.skb_latin_portrait);
            }
            return new SkbInfoData(R.xml.skb_latin_landscape);
        } else if (layoutMask == MODE_SYMBOL) {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_SYMBOL");
            if (Settings.getInstance().isCompactLayout()) {
                return new SkbInfoData(R.xml.skb_symbol_portrait, true, true);
            }
            return new SkbInfoData(R.xml.skb_symbol_lanscape, true, true);
        } else if (layoutMask == MODE_KAZAKH) {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_KAZAKH_42");
            if (Settings.getInstance().isCompactLayout()) {
                return new SkbInfoData(R.xml.skb_cyrillic_portrait);
            }
            return new SkbInfoData(R.xml.skb_cyrillic_landscape);
        } else if (layoutMask != MODE_PHONE) {
            return new SkbInfoData(0);
        } else {
            Logger2.logWithTag(TAG, "MASK_SKB_LAYOUT_PHONE");
            if (Settings.getInstance().isCompactLayout()) {
                skbInfoData = new SkbInfoData(R.xml.skb_phone_1080, true, true);
            } else {
                skbInfoData = new SkbInfoData(R.xml.skb_phone_1080_landscape, true, true);
            }
            return skbInfoData;
        }
    }

    /**
     * An outgoing letter mode becomes lastInputMode before the new one is stored, so KEY_BACK
     * on the digit and symbol pages returns to the letters they were opened from. The name comes
     * from KeyboardModeManager, not from inputMode, and is empty when no mode matches.
     */
    private void setInputMode(int inputMode) {
        Logger2.logWithTag(TAG, "saveInputMode=" + inputMode);
        // isNumberMode still sees the outgoing mode here. Example: from MODE_RU_LOWER, KEY_SHIFT
        // saves MODE_RU_LOWER and enters MODE_SYMBOL. A later KEY_LANG_SWITCH leaves lastInputMode
        // unchanged, so KEY_BACK still returns to MODE_RU_LOWER.
        if (!isNumberMode() && this.inputMode != MODE_NONE) {
            this.lastInputMode = this.inputMode;
        }
        this.inputMode = inputMode;
        // Settings receives the raw packed value.
        Settings.getInstance().setMode(this.inputMode);
        String modeName = "";
        if (KeyboardModeManager.getInstance().isMode1()) {
            modeName = "Қазақ";
        } else if (KeyboardModeManager.getInstance().isMode2()) {
            modeName = "Русская";
        } else if (KeyboardModeManager.getInstance().isMode3()) {
            modeName = "English";
        } else if (KeyboardModeManager.getInstance().isMode4()) {
            modeName = "Q\u0430zaq\u015fa";
        }
        Settings.getInstance().setModeName(modeName);
    }

    /**
     * Same mapping of 1–4 as getDefaultInputMode; any other value leaves mode at 0, whose layout
     * bits match no XML in buildSkbInfo.
     */
    public void switchKeyBoardMode(int keyBoardMode) {
        int mode = 0;
        boolean isFirstUpper = KeyboardSettings.getBooleanWithDefault("keyboard_first_upper_case_model", true);
        Logger2.logWithTag(TAG, "switchKeyBoardMode keyBoardMode=" + keyBoardMode);
        if (keyBoardMode != 1) {
            if (keyBoardMode != 2) {
                if (keyBoardMode != 3) {
                    if (keyBoardMode == 4) {
                        if (isFirstUpper) {
                            mode = MODE_KZ_UPPER;
                        } else {
                            mode = MODE_KZ_LOWER;
                        }
                    }
                } else if (isFirstUpper) {
                    mode = MODE_EN_UPPER;
                } else {
                    mode = MODE_EN_UPPER_ALT;
                }
            } else if (isFirstUpper) {
                mode = MODE_RU_UPPER;
            } else {
                mode = MODE_RU_LOWER;
            }
        } else if (isFirstUpper) {
            mode = MODE_CN_UPPER;
        } else {
            mode = MODE_CN_LOWER;
        }
        setInputMode(mode);
        updateCandidateState();
    }

    public void switchModeForUserKey(int action) {
        int newMode = 0;
        Logger2.logInfo("switchModeForUserKey", "切换");
        if (KEY_NONE == action) {
            // KEY_NONE flips case within the current language's pair, e.g. MODE_RU_LOWER to
            // MODE_RU_UPPER; from a non-letter mode, or for an action not listed below, newMode
            // stays 0.
            if (MODE_CN_LOWER == this.inputMode) {
                newMode = MODE_CN_UPPER;
            } else if (MODE_CN_UPPER == this.inputMode) {
                newMode = MODE_CN_LOWER;
            } else if (MODE_EN_UPPER_ALT == this.inputMode) {
                newMode = MODE_EN_UPPER;
            } else if (MODE_EN_UPPER == this.inputMode) {
                newMode = MODE_EN_UPPER_ALT;
            } else if (MODE_RU_LOWER == this.inputMode) {
                newMode = MODE_RU_UPPER;
            } else if (MODE_RU_UPPER == this.inputMode) {
                newMode = MODE_RU_LOWER;
            } else if (MODE_KZ_LOWER == this.inputMode) {
                newMode = MODE_KZ_UPPER;
            } else if (MODE_KZ_UPPER == this.inputMode) {
                newMode = MODE_KZ_LOWER;
            }
        } else if (KEY_BACK == action) {
            // Returns to the letter mode saved by setInputMode.
            newMode = this.lastInputMode;
        } else if (KEY_LANG_SWITCH == action) {
            // Language key opens the digit pad, shift the symbol page and the Chinese-switch key
            // the phone symbol page.
            newMode = MODE_PHONE;
        } else if (KEY_SHIFT == action) {
            newMode = MODE_SYMBOL;
        } else if (KEY_CHINESE_SWITCH == action) {
            newMode = MODE_PHONE_SYMBOL;
        }
        // The candidate state is rebuilt after every switch so the toggle codes match the new
        // mode.
        setInputMode(newMode);
        updateCandidateState();
    }

    public EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    public int getInputMode() {
        return this.inputMode;
    }

    /**
     * Example: MODE_RU_UPPER (0xb4200000) & 0xf0000000 = 0xb0000000, which selects the Russian
     * XML.
     */
    public SkbInfoData getSkbInfo() {
        Logger2.logWithTag(TAG, "mInputMode=" + this.inputMode + " MASK_SKB_LAYOUT=" + MASK_LAYOUT);
        return buildSkbInfo(this.inputMode & MASK_LAYOUT);
    }

    public CandidateState getCandidateState() {
        return this.candidateState;
    }

    public int getCnCandCode() {
        return this.toggleCnCandCode;
    }

    public boolean isEnglishMode() {
        int i = this.inputMode;
        return MODE_EN_UPPER == i || MODE_EN_UPPER_ALT == i;
    }

    public boolean isEnglishUpper() {
        return MODE_EN_UPPER == this.inputMode;
    }

    public boolean isChineseMode() {
        int i = this.inputMode;
        return MODE_CN_LOWER == i || MODE_CN_UPPER == i;
    }

    public boolean isChineseUpper() {
        return MODE_CN_UPPER == this.inputMode;
    }

    /**
     * True for the two MODE_KZ values, and the next method for MODE_KZ_UPPER alone.
     */
    public boolean isEnglishUpperMode() {
        int i = this.inputMode;
        return MODE_KZ_LOWER == i || MODE_KZ_UPPER == i;
    }

    public boolean isEnglishUpperKeyboard() {
        return MODE_KZ_UPPER == this.inputMode;
    }

    /**
     * The lower-case mode of each of the four letter layouts; MODE_EN_UPPER_ALT counts as lower
     * case here.
     */
    public boolean isLowerCaseMode() {
        int i = this.inputMode;
        return MODE_CN_LOWER == i || MODE_EN_UPPER_ALT == i || MODE_RU_LOWER == i || MODE_KZ_LOWER == i;
    }

    public boolean isPhoneSymbolMode() {
        return this.inputMode == MODE_PHONE_SYMBOL;
    }

    public boolean isSymbolKeyboard() {
        return this.inputMode == MODE_SYMBOL;
    }

    /**
     * Tests only the layout bits, so any value with the phone layout bits matches, MODE_PHONE_ALT
     * included.
     */
    public boolean isPhoneLayout() {
        return (this.inputMode & MASK_LAYOUT) == MODE_PHONE;
    }

    public boolean isRussianMode() {
        int i = this.inputMode;
        return MODE_RU_LOWER == i || MODE_RU_UPPER == i;
    }

    public boolean isRussianUpper() {
        return MODE_RU_UPPER == this.inputMode;
    }

    public boolean isSymbolOrPhone() {
        int i = this.inputMode;
        return i == MODE_SYMBOL || i == MODE_PHONE_SYMBOL;
    }

    /**
     * The upper-case mode of each of the four letter layouts.
     */
    public boolean isChineseAny() {
        int i = this.inputMode;
        return MODE_CN_UPPER == i || MODE_EN_UPPER == i || MODE_RU_UPPER == i || MODE_KZ_UPPER == i;
    }

    /** The digit pad and the symbol pages. */
    public boolean isNumberMode() {
        return isPhoneLayout() || isSymbolOrPhone();
    }

    /** Number modes commit each key as a single character, with no composing. */
    public boolean isSingleChar() {
        return isNumberMode();
    }

    /** Long-press extras are refused in locked (password) fields and on function keys. */
    public boolean isLongPressAllowed(int keyCode) {
        return isUnlocked() && !KeyCodes.isSpecialKey(keyCode);
    }

    /**
     * Recomputes the default from current settings on each call.
     */
    public boolean isDefaultInputMode() {
        return this.inputMode == getDefaultInputMode();
    }

    /** KEY_NONE rebuilds the candidate state from the current mode; other values are user keys. */
    public void setState(int action) {
        if (KEY_NONE == action) {
            updateCandidateState();
        } else {
            switchModeForUserKey(action);
        }
    }

    public boolean isBackKey(int keyCode) {
        return KEY_BACK == keyCode;
    }

    public boolean isUnlocked() {
        return !this.isLocked;
    }

    /**
     * Requires editorInfo from onStartInput. Letter layouts with their paired subtype get three
     * codes: space, English upper or lower by FLAG_Y, and the English-character code. One enter
     * action code may follow, so at most four of keyCodes' four slots are used.
     */
    public void updateCandidateState() {
        this.needsRefresh = true;
        this.candidateState.isVisible = false;
        this.candidateState.candidateCount = 0;
        // Aliases the shared array; slots past candidateCount keep values from earlier calls.
        int[] rawResource = this.candidateState.keyCodes;
        int rowType = this.inputMode & MASK_SUBTYPE;
        int layout = this.inputMode & MASK_LAYOUT;
        int rowIndex = this.inputMode & MASK_ROW;
        int count = 0;
        // The symbol pages have subtype 0, so they get no letter codes and a row offset of 0.
        if (MODE_PHONE != layout) {
            if (rowType == SUBTYPE_D || rowType == SUBTYPE_C || rowType == SUBTYPE_HALF || rowType == SUBTYPE_B) {
                if (MODE_EN_DIGITAL == layout || MODE_KAZAKH == layout || MODE_RUSSIA == layout || MODE_LATIN == layout) {
                    this.candidateState.isVisible = true;
                    count = 3;
                    rawResource[0] = this.toggleSpaceKeyCode;
                    this.allowCandidateUpdate = true;
                    if (SUBTYPE_FLAG_Y == rowIndex) {
                        this.candidateState.isShifted = true;
                        rawResource[1] = this.toggleEnUpperCode;
                    } else {
                        this.candidateState.isShifted = false;
                        rawResource[1] = this.toggleEnLowerCode;
                    }
                    rawResource[2] = this.toggleEnglishCharCode;
                }
            }
            // Only the HALF, B and C subtypes get the English row code; Latin (D) and every other
            // value get 0.
            if (SUBTYPE_HALF == rowType || SUBTYPE_B == rowType || SUBTYPE_C == rowType) {
                this.candidateState.keyboardRowOffset = this.toggleRowEnCode;
            } else {
                this.candidateState.keyboardRowOffset = 0;
            }
        } else {
            // On the phone layout only a FLAG_Y row adds the phone-symbol code.
            int count2 = 0;
            if (SUBTYPE_FLAG_Y == rowIndex) {
                count2 = 1;
                rawResource[0] = this.togglePhoneSymCode;
            }
            count = count2;
        }
        // The mask keeps IME_FLAG_NO_ENTER_ACTION, so a field carrying that flag matches none of
        // the actions below and gets no enter code.
        int actionId = this.editorInfo.imeOptions & (EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION);
        if (actionId != EditorInfo.IME_ACTION_GO) {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    if (actionId != EditorInfo.IME_ACTION_NEXT) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            rawResource[count] = this.toggleEnterDoneCode;
                            count++;
                            this.needsRefresh = false;
                        }
                    } else if ((this.editorInfo.inputType & InputType.TYPE_MASK_FLAGS) != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
                        rawResource[count] = this.toggleEnterNextCode;
                        count++;
                        this.needsRefresh = false;
                    }
                } else {
                    rawResource[count] = this.toggleEnterSendCode;
                    count++;
                    this.needsRefresh = false;
                }
            } else {
                rawResource[count] = this.toggleEnterSearchCode;
                count++;
                this.needsRefresh = false;
            }
        } else {
            rawResource[count] = this.toggleEnterGoCode;
            count++;
            this.needsRefresh = false;
        }
        // Published last; readers use only the first candidateCount entries of keyCodes.
        this.candidateState.candidateCount = count;
    }

    public void onStartInput(EditorInfo info) {
        boolean isFirstUpper = KeyboardSettings.getBooleanWithDefault("keyboard_first_upper_case_model", true);
        this.suppressCandidates = false;
        // Key recording and the lock are reset for every field; only password variations turn them
        // back off below.
        KeyRecorder.INSTANCE.setAllowRecord(true);
        this.isLocked = false;
        int inputMode = 0;
        int inputType = info.inputType & InputType.TYPE_MASK_CLASS;
        // Number, phone and date-time fields always open the digit pad.
        if (!(inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE || inputType == InputType.TYPE_CLASS_DATETIME)) {
            if (inputType == InputType.TYPE_CLASS_TEXT) {
                int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_URI) {
                    if (isFirstUpper) {
                        inputMode = MODE_EN_UPPER;
                    } else {
                        inputMode = MODE_EN_UPPER_ALT;
                    }
                    // Email, URI and password fields force English and set KeyboardModeManager's
                    // mode to 3.
                    KeyboardModeManager.getInstance().setMode(3);
                    if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        this.isLocked = true;
                        KeyRecorder.INSTANCE.setAllowRecord(false);
                    }
                    Logger2.logWithTag("requestInputWithSkb", "MODE_SKB_ENGLISH_LOWER");
                } else {
                    if (variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) {
                        this.suppressCandidates = false;
                    }
                    // Other text fields keep English, re-applying the case preference, if it is
                    // current; otherwise inputMode stays 0 and the current mode is kept.
                    if (isEnglishMode()) {
                        if (isFirstUpper) {
                            inputMode = MODE_EN_UPPER;
                        } else {
                            inputMode = MODE_EN_UPPER_ALT;
                        }
                    }
                }
            } else {
                Logger2.logWithTag("requestInputWithSkb", "switch->default");
                // Non-text classes such as TYPE_NULL keep the current mode. When no mode has been
                // set yet, the Kazakh upper mode is chosen while KeyboardModeManager's mode is set
                // to 3.
                inputMode = this.inputMode;
                if ((MASK_LAYOUT & inputMode) == 0) {
                    inputMode = MODE_CN_UPPER;
                    KeyboardModeManager.getInstance().setMode(3);
                    Logger2.logWithTag("requestInputWithSkb", "switch->default MODE_SKB_ENGLISH_LOWER");
                }
            }
        } else {
            inputMode = MODE_PHONE;
            Logger2.logDebug("requestInputWithSkb", "MODE_SKB_PHONE_NUM");
        }
        // Stored before updateCandidateState, which reads the field's imeOptions and inputType.
        this.editorInfo = info;
        // 0 means keep the current mode; setInputMode is skipped so lastInputMode is not touched.
        if (inputMode != 0) {
            setInputMode(inputMode);
        }
        updateCandidateState();
    }

    public void resetInputMode() {
        // Does not rebuild candidateState; it keeps the previous mode's codes until
        // updateCandidateState runs.
        setInputMode(getDefaultInputMode());
    }

    /**
     * Inner class bound to its switcher; candidateCount tells how many leading entries of keyCodes
     * are valid.
     */
    public class CandidateState {
        public boolean isVisible;
        public int candidateCount;
        public int keyboardRowOffset;
        public boolean isShifted;
        public int[] keyCodes = new int[4];
    }
}
