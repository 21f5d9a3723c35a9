package app.common.input;

import android.content.Context;

import app.AppContext;
import config.PreferenceKeys;

/**
 * The input mode the user chose in the consent dialog (config.PreferenceKeys modeFirst = basic
 * typing, modeSecond = full experience), kept in the app's shared preferences.
 */
public final class InputModeConfig {
    public static final String PREFS = "ime_share_data";
    public static final String KEY_MODE = "input_mode";

    private InputModeConfig() {
    }

    public static void setMode(int mode) {
        // apply() writes to disk later; getMode sees the new value at once.
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putInt(KEY_MODE, mode).apply();
    }

    /** The chosen mode, modeNone while the dialog has not been answered. */
    public static int getMode() {
        // Needs AppContext.init first; before it getContext is null and this throws.
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_MODE, PreferenceKeys.modeNone);
    }
}
