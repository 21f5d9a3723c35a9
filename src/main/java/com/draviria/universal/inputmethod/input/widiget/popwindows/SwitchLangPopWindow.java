package com.draviria.universal.inputmethod.input.widiget.popwindows;

import android.widget.PopupWindow;

/**
 * The language-choice popup over the keyboard; while it shows, a key press only closes it.
 */
public class SwitchLangPopWindow extends PopupWindow {
}
