package com.draviria.universal.inputmethod.input;

import android.inputmethodservice.InputMethodService;

/**
 * The keyboard service. Here only what the keyboard model reads from it: the running instance and
 * the two panel flags that add a key row to the keyboard's height.
 */
public class MainInputIME extends InputMethodService {
    private static MainInputIME instance;

    public boolean calculatorShown;
    public boolean keySoundVisible;

    public static MainInputIME getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
