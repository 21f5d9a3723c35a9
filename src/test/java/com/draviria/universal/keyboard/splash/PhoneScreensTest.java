/*
 * Walks the app from its launch intent through the protocol dialog, the guide, the home tabs and
 * three screens reached from them, with a local API server running throughout. At each stop it
 * draws the screen, then runs reachable over the window's view tree. For every visible clickable
 * view, check requires a visible rect, at least 8 dp on each side unless the view sits inside a
 * scrolling container, and that hit, which searches children from last to first, lands on the view
 * or one of its descendants. open builds whichever activity an intent names, and nextStarted
 * consumes recorded starts one at a time, so reads must follow taps in order.
 */
package com.draviria.universal.keyboard.splash;

import static com.draviria.universal.keyboard.Screens.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import localserver.LocalApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app on a phone of 360 by 740 dp, followed by touch from the launcher: on each screen and dialog on the way,
 * every control that shows is at least 8 dp each way, on the screen (or in a list that scrolls it there), and the
 * first thing a touch at its middle reaches. Each screen is drawn to target/screens/phone-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachScreenFromTheStartShowsItsControlsWhereAFingerReachesThem() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            // With the keyboard state false, the launch path is expected to show the protocol
            // dialog and then the guide; setting it true and broadcasting the input-method change
            // is expected to start the home screen.
            KeyboardState.set(app, false);
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Dialog protocol = ShadowDialog.getLatestDialog();
            reachable(protocol.getWindow().getDecorView());
            tap(protocol.findViewById(R.id.tvAgree));
            Activity guide = screen(open(nextStarted()), "guide");

            KeyboardState.set(app, true);
            app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
            Activity person = open(nextStarted());
            guide.finish();
            // This waits for any shown cover anywhere in the window, not in a particular pager.
            awaitValue(() -> shown(person, R.id.iv_cover), 1200);
            screen(person, "skin-themes");
            tap(person.findViewById(R.id.tv_background));
            awaitValue(() -> shown(person.findViewById(R.id.viewPage), R.id.iv_cover), 1200);
            screen(person, "skin-backgrounds");
            tap(person.findViewById(R.id.ivNext));
            screen(open(nextStarted()), "mine-skins");

            tap(person.findViewById(R.id.tab_emoticon));
            awaitValue(() -> shown(person, R.id.iv_img4), 1200);
            screen(person, "emoticons");
            // This takes the ivNext beside the banner, found through the banner's parent; a plain
            // findViewById would return the skin tab's ivNext that was tapped earlier.
            tap(((View) person.findViewById(R.id.fragment_expression_header_banner).getParent()).findViewById(R.id.ivNext));
            screen(open(nextStarted()), "mine-emoticons");

            tap(person.findViewById(R.id.tab_setting));
            screen(person, "settings");
            tap(((RecyclerView) person.findViewById(R.id.rv_keyboard_settings)).getChildAt(0));
            screen(open(nextStarted()), "sound");
        } finally {
            // The finally block stops the server even when an assertion fails partway through the
            // walk.
            server.stop();
        }
    }

    /** The first view with this id under root that is on the screen, if any. */
    private static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /**
     * A depth-first pre-order search. A match that Screens.shown rejects still has its children
     * searched, so a nested view with the same id can be returned.
     */
    private static View shown(View root, int id) {
        if (root.getId() == id && Screens.shown(root, 8) != null) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup runs work posted during creation, so the screen is complete before it
        // is drawn or tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity screen(Activity activity, String name) throws Exception {
        // The screen is drawn before it is checked, so the picture exists even when reachable
        // fails.
        Screens.draw(activity, "phone-" + name);
        reachable(activity.getWindow().getDecorView());
        return activity;
    }

    /** A finger's tap where the view is drawn, once it has passed the check; then past the fast-click windows. */
    private static void tap(View view) throws InterruptedException {
        Screens.tap(view, 8);
        Thread.sleep(600);
    }

    private static String name(View view) {
        // A view with no id is named by its class alone, since getResourceEntryName needs a real
        // id.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }

    private static void reachable(View root) {
        check(root, root, false);
    }

    private static void check(View root, View view, boolean scrolls) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect onScreen = new Rect();
        boolean drawn = view.getGlobalVisibleRect(onScreen);
        // Inside a scroller, a clickable view that is not drawn is skipped, because scrolling can
        // bring it on screen; outside a scroller, every clickable view must be drawn.
        if (view.isClickable() && (drawn || !scrolls)) {
            assertTrue(name(view) + " is off the screen or 0 px", drawn);
            // At xhdpi the density is 2.0, so min is 16 px; views inside a scroller skip this size
            // check.
            float min = 8 * view.getResources().getDisplayMetrics().density;
            assertTrue(name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px",
                    scrolls || view.getWidth() >= min && view.getHeight() >= min);
            View hit = hit(root, onScreen.centerX(), onScreen.centerY());
            // Passing when hit lies inside view lets a clickable child, such as a row's inner
            // button, answer for its clickable row.
            assertTrue(name(view) + " is covered by " + (hit == null ? "nothing" : name(hit)), hit == view || within(hit, view));
        }
        // The scroller flag applies only to descendants, so the scrolling view itself is still
        // checked in full.
        boolean scroller = view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof ScrollView || view instanceof NestedScrollView;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(root, ((ViewGroup) view).getChildAt(i), scrolls || scroller);
        }
    }

    private static boolean within(View view, View group) {
        // Parents are walked upward until one is not a View (the window root). A null view, which
        // is what hit gives when nothing is reached, gives false.
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at x, y of the window reaches first: the topmost clickable one there. */
    private static View hit(View view, int x, int y) {
        Rect bounds = new Rect();
        // The search stops at a view whose visible rect misses the point, so a child drawn outside
        // its parent's clip is never reached.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        // Children are tried from last to first because later children draw on top; the first
        // clickable one found wins.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // A non-clickable view with nothing clickable under the point gives null, so its parent
        // can claim the touch instead.
        return view.isClickable() ? view : null;
    }
}
