/*
 * Puts the keyboard in one of two states for a test, enabled and default or neither. It sets the
 * shadowed list of enabled input methods and the secure default-input-method setting together, so
 * code that checks either one sees the same answer.
 */
package com.draviria.universal.keyboard.splash;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Sets this keyboard enabled and default, or neither, through Robolectric's input-method shadows. */
final class KeyboardState {
    static final String IME_ID = "com.draviria.universal.keyboard/com.draviria.universal.inputmethod.input.MainInputIME";

    private KeyboardState() {
    }

    static void set(Context context, boolean enabledAndDefault) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabledAndDefault
                ? Collections.singletonList(new InputMethodInfo("com.draviria.universal.keyboard",
                "com.draviria.universal.inputmethod.input.MainInputIME", "Draviria", null))
                : Collections.emptyList());
        // When off, the default names another input method instead of being cleared, so a check of
        // the default alone also finds this keyboard not chosen.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                enabledAndDefault ? IME_ID : "com.android.inputmethod.latin/.LatinIME");
    }
}
