package com.draviria.universal.inputmethod.input.suspension;

/**
 * The floating screen-translation window. Here what its callers use: the one instance, its states
 * and the switch that turns screen translation on or off.
 */
public class ScreenTransWindow {

    public enum screenState {
        STATUS_NORMAL, STATUS_MOVING, STATUS_COPY_TRANS
    }

    private static ScreenTransWindow instance;

    private boolean transEnabled;

    public static synchronized ScreenTransWindow getInstance() {
        if (instance == null) {
            instance = new ScreenTransWindow();
        }
        return instance;
    }

    public void setTransEnabled(boolean enabled) {
        transEnabled = enabled;
    }
}
