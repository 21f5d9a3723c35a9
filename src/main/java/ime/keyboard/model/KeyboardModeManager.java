/*
 * Holds the current keyboard mode as a process-wide singleton, caching the persisted value in
 * memory. The mode starts at -1, is read from SharedPrefs on the first getMode call (default 1)
 * and afterwards served from the field. setMode updates the field and persists it immediately, so
 * the two stay in step.
 */
package ime.keyboard.model;

import android.content.Context;

import app.common.Logger2;
import app.common.SharedPrefs;

public final class KeyboardModeManager {

    private static final String MODE_KEY = "KEYBOARD_MODE";

    private static final String QWERTY_NUMBER_SWITCH_KEY = "KEY_SETTING_SWITCH_QWENUMER";

    private int mode = -1;

    /**
     * The unsynchronized first check relies on instance being volatile, so other threads never see
     * a partly built object.
     */
    public static KeyboardModeManager getInstance() {
        // 双重验证法创建
        if (instance == null) {
            synchronized (KeyboardModeManager.class) {
                if (instance == null) {
                    instance = new KeyboardModeManager();
                }
            }
        }
        return instance;
    }

    private static volatile KeyboardModeManager instance = null;

    public static boolean isFloatKeyboard() {
        return AppSettings.INSTANCE.isFloatMode();
    }

    public boolean isMode3() {
        return mode == 3;
    }

    public boolean isMode1() {
        return mode == 1;
    }

    public boolean isMode4() {
        return mode == 4;
    }

    public boolean isMode2() {
        return mode == 2;
    }

    public boolean isValidMode(int mode) {
        return true;
    }

    public int getMode(Context context) {
        if (this.mode == -1) {
            this.mode = (int) SharedPrefs.getValue(MODE_KEY, 1);
            Logger2.logWarning("获取默认的键盘模式---" + this.mode);
            return this.mode;
        }
        Logger2.logWarning("获取的键盘模式---" + this.mode);
        return this.mode;
    }

    /**
     * Read from SharedPrefs on every call, not cached; defaults to on.
     */
    public boolean isQwertyNumberSwitchOn() {
        return (boolean) SharedPrefs.getValue(QWERTY_NUMBER_SWITCH_KEY, true);
    }

    //这个入口不做检测，直接保存
    public void setMode(int modeIn) {
        this.mode = modeIn;
        Logger2.logWarning("保存的键盘模式---" + this.mode);
        SharedPrefs.putValue(MODE_KEY, this.mode);
    }

}
