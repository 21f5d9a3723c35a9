package app.common;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes from a context's display metrics.
 */
public class ContextDimenUtil {
    public static int dpToPx(Context context, int dp) {
        // Truncates: 1 dp at density 2.625 gives 2.625, returned as 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** How far a list scrolls before its floating button shows: one screen height. */
    public static int getScrollThreshold(Context context) {
        // A null context falls back to the system resources' display metrics.
        return context == null ? android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels
                : getScreenHeight(context);
    }
}
