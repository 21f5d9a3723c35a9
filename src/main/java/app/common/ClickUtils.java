package app.common;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous one too closely (a double tap, or a repeated tap that
 * should be ignored).
 */
public class ClickUtils {
    private static final long FAST_CLICK_MS = 300;
    /**
     * Starts 300 ms back, so the first default-interval call is never fast.
     */
    private static long lastClickTime = -FAST_CLICK_MS;
    private static final java.util.Map<Integer, Long> lastClickById = new java.util.HashMap<>();

    /** True when less than 300 ms passed since the previous call. */
    public static boolean isFastClick() {
        return isFastClick(FAST_CLICK_MS);
    }

    /** True when less than intervalMs passed since the previous call. */
    public static boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < intervalMs;
        // Set even on a fast click: taps 200 ms apart all count as fast.
        lastClickTime = now;
        return fast;
    }

    /** True when the view with this id was clicked less than intervalMs ago (its last click counts). */
    public static boolean isFastClick(int viewId, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // An id's first click is never fast; every id seen stays in the map.
        Long last = lastClickById.put(viewId, now);
        return last != null && now - last < intervalMs;
    }
}
