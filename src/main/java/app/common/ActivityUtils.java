/*
 * Checks whether an Activity or Context can still be used; isContextAlive sends Activities through
 * isActivityAlive.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return true;
        }
        return !activity.isDestroyed();
    }

    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity){
            return isActivityAlive((Activity) context);
        }
        return context != null;
    }
}
