package com.draviria.universal.inputmethod.input.suspension;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Checks for the floating windows (translation ball, clipboard ball). */
public class SuspensionUtils {

    /** Whether the app may draw over other apps (always before Android 6). */
    public static boolean canDrawOverlays(Context context) {
        // Before Android 6 the permission is granted at install, so there is no runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
