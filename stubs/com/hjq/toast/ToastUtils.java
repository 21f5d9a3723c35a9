/*
 * Stand-in for com.hjq.toast.ToastUtils of the ToastUtils library (getActivity/Toaster), which no
 * registry reachable here serves: the settings toasts are made with, and show(). The layout must
 * hold a TextView with id android:id/message.
 */
package com.hjq.toast;

import android.app.Application;
import android.view.Gravity;

import com.hjq.toast.config.IToastStrategy;

public final class ToastUtils {
    static Application application;
    static IToastStrategy strategy;
    static boolean debugMode;
    static int layoutId;
    static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    static int xOffset;
    static int yOffset;

    public static void init(Application app, IToastStrategy toastStrategy) {
        application = app;
        strategy = toastStrategy;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        strategy.showToast(text);
    }
}
