/*
 * Converts between dp, sp and pixels with the density values of the display, reads screen sizes
 * and orientation, and keeps a view above the soft keyboard. The Global variants use system
 * resources and need no context. The public static size fields are read only by isLargeScreen,
 * which falls back to system metrics while screenWidthPx is 0 or less.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtils {
    private static final String TAG = DisplayUtils.class.getSimpleName();
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static int dpi;
    public static float density;
    public static int realHeightPx;
    public static float fontScale;
    public static float scaledDensity;

    public static void keepViewAboveKeyboard(final View root, final View viewToFocus) {
        // The listener is never removed, so every call adds another one to the same root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int heightDiff = root.getRootView().getHeight() - r.bottom;
            // A strip of more than 100 px between the root view's bottom and the visible frame's
            // bottom leads to a scroll; otherwise the root goes back to 0. Example: root height
            // 2000, visible bottom 1200, focus view at y 1100 with height 200 gives a scroll of
            // 100.
            if (heightDiff > 100) {
                int[] positionRoot = new int[2];
                viewToFocus.getLocationInWindow(positionRoot);
                // Scrolls by the focus view's window Y, plus its height, minus the visible
                // bottom; a negative result scrolls the root content down.
                root.scrollTo(0, (positionRoot[1] + viewToFocus.getHeight() - r.bottom));
            } else {
                root.scrollTo(0, 0);
            }
        });
    }

    /**
     * 不需要context，但是有精度滞后
     */
    public static int dpToPxGlobal(float dpValue) {
        // The system density is used as is, so 2.75 turns 10dp into 28px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values, e.g. 10dp at density 3.0 is 30.5,
        // which becomes 30. The cast truncates toward zero, so -10dp at 2.75 gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics3(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm;
    }

    /**
     * 获取屏幕宽高
     */
    public static Point getScreenSize(Context context) {
        // When there is no window manager or display, the point stays at (0, 0).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm != null) {
            Display d = wm.getDefaultDisplay();
            if (d != null) {
                d.getSize(point);
            }
        }
        return point;
    }

    /**
     * Calls getRealMetrics by reflection; any failure is printed and 0 is returned.
     */
    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * 有statusbar bar/menu bar后的大小
     */
    public static DisplayMetrics getRealMetrics2(Context context) {
        // Calls getRealMetrics directly, so the size includes the system bars.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        android.util.DisplayMetrics realMetrics = new android.util.DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(realMetrics);
        return realMetrics;
    }

    /**
     * 判断是否是平板等大屏幕
     */
    public static boolean isLargeScreen() {
        // 屏幕宽度
        if (screenWidthPx > 0) {
            // Uses the longer side, so 720x1280 counts as large (1280 >= 1080) in either
            // orientation.
            int maxSize = Math.max(screenWidthPx, screenHeightPx);
            return maxSize >= 1080;
        }
        Logger2.logWithTag(TAG, "getDisplayMetrics");
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.max(dm.heightPixels, dm.widthPixels) >= 1080;
    }

    /**
     * 是否为竖屏
     */
    public static boolean isPortrait(Context context) {
        boolean isListPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return isListPortrait;
    }

    /**
     * 根据实际屏幕尺寸判断是否竖屏
     */
    public static boolean isPortraitByMetrics(Context context) {
        // A square display gives false, since height must be strictly greater.
        DisplayMetrics metrics = DisplayUtils.getRealMetrics2(context);
        return metrics.heightPixels > metrics.widthPixels;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context ctx, float pxValue) {
        // Rounds as dpToPx does: 30px at density 3.0 gives 10.5, which becomes 10.
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px转sp
     */
    public static int pxToSp(Context ctx, float spValue) {
        // Despite its name, the parameter is the pixel value; it is divided by scaledDensity,
        // which includes the user's font scale.
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue / fontScale + 0.5f);
    }

    public static int spToPxGlobal(float spValue) {
        // As in dpToPxGlobal, the system scaledDensity is applied as is.
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context ctx, float spValue) {
        // Uses the context's scaledDensity, so the result follows the user's font size setting.
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
