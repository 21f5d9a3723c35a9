/*
 * Returns true for an Activity context, when starting in the background is allowed, or when
 * BaseApp.isRotated is set. Otherwise it returns false, and first shows an error toast when the
 * version-name property parses to 11 or lower; for example, "V11" becomes 11. A parse failure
 * skips the toast.
 */
package app.input.ui;

import android.app.Activity;
import android.content.Context;

import com.draviria.universal.inputmethod.R;

import app.common.RomUtils;
import common.support.base.BaseApp;
import common.support.ext.ContextExtKt;

public class ScreenPermissionChecker {

    public interface ActionCallback {
        void onAction();
    }

    public static boolean isSupportedDevice(Context context) {
        if (!(context instanceof Activity) && !RomUtils.canStartInBackground(context) && !BaseApp.isRotated) {
            try {
                if (Integer.parseInt(RomUtils.INSTANCE.getSystemProperty("ro.miui.ui.version.name").replace("V", "").replace("v", "")) <= 11) {
                    ContextExtKt.showCenterToastByResId(R.string.screen_oppn_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
}
