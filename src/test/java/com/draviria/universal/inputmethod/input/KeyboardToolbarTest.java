package com.draviria.universal.inputmethod.input;

import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.popwindows.SettingPopupWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.common.ClickUtils;
import ime.keyboard.model.KeyboardModeManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar strip above the keys of a phone's keyboard, touched by a finger where its buttons are drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KeyboardToolbarTest {

    @Before
    public void clockStartsAgain() {
        // The fast-click guard keeps its last time across tests, while each test's clock restarts.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    /**
     * A finger's tap on the middle of the view as it is drawn, sent through the keyboard's window;
     * the view must be on screen and at least 32 dp each way.
     */
    static void tap(KeyboardHost host, int id) {
        View window = host.ime.getWindow().getWindow().getDecorView();
        View view = window.findViewById(id);
        float min = 32 * view.getResources().getDisplayMetrics().density;
        assertTrue(view.getResources().getResourceEntryName(id) + " shown " + view.isShown() + " at " + view.getWidth()
                + "x" + view.getHeight(), view.isShown() && view.getWidth() >= min && view.getHeight() >= min);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        // Past the listener's 100 ms posts and the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean shown(KeyboardHost host, int id) {
        View view = host.ime.getWindow().getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void eachToolbarButtonOpensItsPanelWhereItIsTouched() {
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);

        tap(host, R.id.clickSettingLayout);
        assertTrue(latestPopup() instanceof SettingPopupWindow && latestPopup().isShowing());

        tap(host, R.id.img_clipboard);
        assertTrue(latestPopup() instanceof ClipboardWindow && latestPopup().isShowing());

        tap(host, R.id.llClickVoice);
        assertTrue(shown(host, R.id.rip_view));

        tap(host, R.id.ivTrans);
        assertTrue(shown(host, R.id.et_translate));

        tap(host, R.id.clickCollectEmotion);
        assertTrue(shown(host, R.id.window_collect_emotion_emojicontainer));

        tap(host, R.id.clickgif);
        assertTrue(shown(host, R.id.window_collect_emotion_doutuWidget));
    }
}
