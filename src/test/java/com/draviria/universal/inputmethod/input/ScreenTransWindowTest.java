/*
 * Switches screen translation on from the keyboard's settings grid and checks that the floating
 * ball window appears. Text put on the clipboard must then show translated in the ball. A long
 * press must lead through the confirmation screen to the ball being removed. Each test starts a
 * local API server through Screens and stops it afterwards, resets the fast-click guard, and
 * reports overlay drawing as allowed. ball() is public so other tests can find the same window.
 */
package com.draviria.universal.inputmethod.input;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.ui.CheckScreenCloseActivity;
import com.draviria.universal.keyboard.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.common.ClickUtils;
import localserver.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen-translation ball that the keyboard's settings grid switches on. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTransWindowTest {
    /**
     * Started before each test and stopped after it, so each test has its own server.
     */
    private LocalApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void later() {
        // Moves the main looper's clock on by 600 ms, which runs posted and delayed work such as
        // the grid opening and closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The ball among the windows the window manager holds; null when there is none. */
    public static View ball() {
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // Returns the root of the first window holding the ball view, not the ball view itself.
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.screen_trans_view) != null) {
                return window;
            }
        }
        return null;
    }

    @Test
    public void switchedOnTheBallTranslatesCopiesUntilConfirmedOff() throws Exception {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        View grid = shadowOf(app).getLatestPopupWindow().getContentView();
        // Measured and laid out here so that the RecyclerView creates its item views and
        // getChildAt(4) finds one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        // Item 4 of the grid is the translation ball.
        ((RecyclerView) grid.findViewById(R.id.rv_settings)).getChildAt(4).performClick();
        later();
        View ball = ball();
        assertNotNull(ball);

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "привет, друг"));
        View result = ball.findViewById(R.id.screen_trans_view_layout);
        // Polls up to 200 times, idling the main looper and sleeping 25 ms each time, which is
        // about 5 s in all, while work outside the main looper completes.
        for (int i = 0; i < 200 && !result.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(result.isShown());
        // The first child of the result layout holds the translated text.
        assertEquals("сәлем, дос", ((TextView) ((ViewGroup) result).getChildAt(0)).getText().toString());

        ball.findViewById(R.id.screen_trans_view).performLongClick();
        // The long press starts the confirmation activity. Its intent is then built into a real
        // activity so that its dialog exists to be confirmed.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckScreenCloseActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(CheckScreenCloseActivity.class, opened).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        later();
        // After confirming, no window held by the window manager contains the ball.
        assertNull(ball());
    }
}
