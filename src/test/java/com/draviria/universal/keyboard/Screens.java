package com.draviria.universal.keyboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import config.PreferenceKeys;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import localserver.LocalApiServer;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the stand-in server, waiting on the main looper, and a finger on what is drawn. */
public final class Screens {
    private Screens() {
    }

    /** The stand-in server on a free port, the app's server setting pointed at it. */
    public static LocalApiServer startServer() throws IOException {
        // Port 0 lets the system pick a free port.
        LocalApiServer server = LocalApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
        return server;
    }

    /** Idles the main looper (its clock standing), at most this many times 25 ms apart, until done holds. */
    public static void await(BooleanSupplier done, int steps) throws InterruptedException {
        // done is checked before each step, so a condition already true returns without idling.
        // 200 steps are about five seconds of real time.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep is real time for work on other threads, such as server calls. idle() alone
            // only runs tasks already due.
            Thread.sleep(25);
        }
        // Checked once more after the last step, so running out of steps fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Idles the main looper 25 ms on, at most this many times, until found gives a value, which it returns. */
    public static <T> T awaitValue(Supplier<T> found, int steps) throws InterruptedException {
        T value = null;
        for (int i = 0; i < steps && (value = found.get()) == null; i++) {
            // Unlike await, this moves the looper's clock, so tasks delayed by up to 25 ms per
            // step also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertNotNull(value);
        return value;
    }

    /** The view when it is on screen, at least this many dp each way; null otherwise. */
    public static <V extends View> V shown(V view, int minDp) {
        Rect onScreen = new Rect();
        // getGlobalVisibleRect is false when the view is clipped off screen entirely.
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(onScreen)) {
            return null;
        }
        // For example, 32 dp at density 2 (xhdpi) needs 64 px each way.
        float min = minDp * view.getResources().getDisplayMetrics().density;
        return onScreen.width() >= min && onScreen.height() >= min ? view : null;
    }

    /** A finger's tap at the middle of where the view is drawn, sent to this window; then the main looper idles. */
    public static void touch(Predicate<MotionEvent> window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates, where the window's hit-testing will look.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time, so this is a tap rather than a long press.
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            window.test(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap where the view is drawn, through its window, once it shows at least this many dp each way. */
    public static void tap(View view, int minDp) {
        assertNotNull(view + " not shown at " + minDp + " dp", shown(view, minDp));
        // Dispatched from the root view, so a view covered by another does not receive the touch.
        touch(view.getRootView()::dispatchTouchEvent, view);
    }

    /** The activity's window drawn to target/screens/name.png, again once its pictures have faded in. */
    public static void draw(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // starts the pictures' fade-in
        // One second lets the fade-in finish before the second draw is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
