/*
 * Drives the running keyboard through KeyboardHost with made-up touch events on its key container
 * and checks what reaches the editor, which layout and input mode are current, and what popups,
 * vibration, translate bar and float frame do. Every test builds a fresh host with keyboard(mode),
 * which sets the shared mode manager and a stored case setting before the service starts. Timed
 * gestures rely on Robolectric's paused main looper: hold() moves the looper clock forward between
 * down and up, so handlers posted with a delay run as they would under a resting finger.
 */
package com.draviria.universal.inputmethod.input;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.draviria.universal.inputmethod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.common.ClickUtils;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;
import ime.keyboard.model.SoftKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Presses, long presses and swipes on the running keyboard's keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyGesturesTest {

    @Before
    public void clockStartsAgain() {
        // Stored as -1000 so that the first tap of a test, made while the clock is near zero,
        // comes at least 1000 ms after the stored time.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    /**
     * The mode and the case setting are written before the host is built, so the service reads
     * both when its window first shows.
     */
    private static KeyboardHost keyboard(int mode) {
        KeyboardModeManager.getInstance().setMode(mode);
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
        return new KeyboardHost(InputType.TYPE_CLASS_TEXT);
    }

    private static void wait(int millis) {
        // Moves the paused main looper's clock forward by millis and runs each task posted for a
        // time up to then; this is what keeps a finger held down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Holds the finger on the key, drags it by dx, dy and lifts it. */
    private static void hold(KeyboardHost host, SoftKey key, int millis, float dx, float dy) {
        float x = (key.left + key.right) / 2f;
        // The +10 matches the offset KeyboardHost.tap uses, so the hit point lands in the key's
        // middle.
        float y = (key.top + key.bottom) / 2f + 10;
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        wait(millis);
        // Four evenly spaced moves reach the full offset: a dx of 60 gives x + 15, + 30, + 45 and
        // + 60. With dx and dy both 0 the finger stays still.
        for (int i = 1; i <= 4; i++) {
            host.touch(MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        host.touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        // Runs what the UP posted, without moving the clock on.
        KeyboardHost.idle();
    }

    @Test
    public void doubleShiftLocksUpperCaseAndLettersKeyLeavesTheSymbolPages() {
        KeyboardHost host = keyboard(3);
        // Two taps on the key with code -1; type("AB") then needs keys labelled A and B, so the
        // keyboard must be showing upper-case labels.
        host.tap(host.keyWithCode(-1));
        host.tap(host.keyWithCode(-1));
        host.type("AB");
        assertEquals("AB", host.text());

        // The letters layout resource is kept so the return to it can be checked at the end.
        int letters = host.container().getSkbLayout();
        host.tap(host.keyWithCode(-7));
        host.type("1");
        host.tap(host.keyWithCode(-9));
        // Key -7 and then key -9 lead from the letters to skb_symbol_portrait; the "1" typed in
        // between comes from the page that -7 opens.
        assertEquals(R.xml.skb_symbol_portrait, host.container().getSkbLayout());
        // =\< shows the second symbol page; its #1? key goes back to the first.
        host.tap(host.keyWithCode(-3));
        host.type("€");
        host.tap(host.key("#1?"));
        host.type("#");
        host.tap(host.keyWithCode(-4));
        // Key -4 goes back to the saved letters layout, and the later "C" shows the case lock
        // survived the trips through the symbol pages.
        assertEquals(letters, host.container().getSkbLayout());
        host.type("C");
        assertEquals("AB1€#C", host.text());
    }

    @Test
    public void globeKeyTapSwitchesLanguageAndLongPressOpensTheExpressionWindow() {
        KeyboardHost host = keyboard(3);
        host.tap(host.keyWithCode(-5));
        // One tap on key -5 changes the mode from 3 to 4.
        assertEquals(4, KeyboardModeManager.getInstance().getMode(host.ime));

        hold(host, host.keyWithCode(-5), 500, 0, 0);
        // A 500 ms hold on the same key leaves the mode at 4 and shows the emotion window instead,
        // and the empty text shows nothing was typed.
        assertEquals(4, KeyboardModeManager.getInstance().getMode(host.ime));
        assertEquals(View.VISIBLE, host.ime.getEmotionWindow().getVisibility());
        assertEquals("", host.text());
    }

    @Test
    public void pressShowsBalloonLongPressTypesVariantOrOtherCaseSwipeUpTypesHint() {
        KeyboardHost host = keyboard(1);
        SoftKey key = host.key("ә");
        // DOWN with no UP, then idle: the balloon popup is showing while the finger is still down.
        host.touch(MotionEvent.ACTION_DOWN, (key.left + key.right) / 2f, (key.top + key.bottom) / 2f + 10);
        KeyboardHost.idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // CANCEL ends this gesture, so nothing is typed and the next hold starts from scratch.
        host.touch(MotionEvent.ACTION_CANCEL, 0, 0);

        // ә's variants are its hint 1 and ә; a drag to the right picks the second.
        hold(host, host.key("ә"), 600, 0, 0);
        // The 60 px drag to the right arrives in four steps of 15 px during the long press.
        hold(host, host.key("ә"), 600, 60, 0);
        // й has no variants: its long press gives the other case.
        hold(host, host.key("й"), 600, 0, 0);
        // A swipe up types the key's hint.
        hold(host, host.key("і"), 0, 0, -200);
        // Trace: "1" from the still hold on ә, "ә" from the drag, "Й" from й, and "2" from the
        // swipe on і, which waits 0 ms so no long press fires before the moves.
        assertEquals("1әЙ2", host.text());
    }

    @Test
    public void heldDeleteRepeatsAndHeldFunctionKeysTypeNothing() {
        KeyboardHost host = keyboard(3);
        host.type("abcdefghij");
        // Ten letters are gone after a 1000 ms hold, so the held key deleted at least ten times in
        // that span.
        hold(host, host.keyWithCode(KeyEvent.KEYCODE_DEL), 1000, 0, 0);
        assertEquals("", host.text());

        hold(host, host.keyWithCode(KeyEvent.KEYCODE_ENTER), 600, 0, 0);
        hold(host, host.keyWithCode(-1), 600, 0, 0);
        // Holds of 600 ms on enter and on key -1 add no text.
        assertEquals("", host.text());
    }

    @Test
    public void secondFingerDownCommitsTheFirstKey() {
        KeyboardHost host = keyboard(3);
        SoftKey a = host.key("a");
        SoftKey s = host.key("s");
        // Pointer ids 0 and 1 sit at the centres of a and s, 10 px lower, as in KeyboardHost.tap.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            SoftKey key = i == 0 ? a : s;
            at[i].x = (key.left + key.right) / 2f;
            at[i].y = (key.top + key.bottom) / 2f + 10;
        }
        fingers(host, MotionEvent.ACTION_DOWN, 1, ids, at);
        // The pointer index 1 is shifted into the action's index bits, so this is the second
        // finger landing, with both pointers in the event; "a" is already committed before any
        // finger lifts.
        fingers(host, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at);
        assertEquals("a", host.text());
        // With no index bits the lifting pointer is index 0, the finger on a.
        fingers(host, MotionEvent.ACTION_POINTER_UP, 2, ids, at);
        // The last UP carries only the second pointer, and lifting it commits s.
        fingers(host, MotionEvent.ACTION_UP, 1, new MotionEvent.PointerProperties[]{ids[1]},
                new MotionEvent.PointerCoords[]{at[1]});
        assertEquals("as", host.text());
    }

    private static void fingers(KeyboardHost host, int action, int count, MotionEvent.PointerProperties[] ids,
                                MotionEvent.PointerCoords[] at) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, meta and button state are 0, precision is 1, and
        // device, edge flags, source and flags are 0.
        host.container().dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        KeyboardHost.idle();
    }

    @Test
    public void keyPressVibratesWhenSwitchedOn() {
        // Set before the host is built, so the keyboard starts with vibration on.
        KeyboardSettings.putBoolean("Vibrate", true);
        KeyboardHost host = keyboard(3);
        host.type("a");
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow keeps the attributes of the last vibration requested, so a non-null value
        // shows typing "a" asked for one.
        assertNotNull(shadowOf(vibrator).getVibrationAttributesFromLastVibration());
        KeyboardSettings.putBoolean("Vibrate", false);
    }

    @Test
    public void translateButtonTogglesTheTranslateBar() {
        KeyboardHost host = keyboard(3);
        // The toolbar button is clicked directly instead of touched; 200 ms lets its posted work
        // run, and a second click hides the bar again.
        host.ime.toolBarContainer.findViewById(R.id.ivTrans).performClick();
        wait(200);
        assertTrue(host.ime.isTranslateShown());
        host.ime.toolBarContainer.findViewById(R.id.ivTrans).performClick();
        wait(200);
        assertTrue(!host.ime.isTranslateShown());
    }

    @Test
    public void floatKeyboardItemShowsTheFloatFrameAndKeysStillType() {
        KeyboardHost host = keyboard(3);
        View frame = null;
        // The first turn switches the float frame on and checks that typing still works; the
        // second switches it off, so after the loop the frame is GONE.
        for (int turn = 0; turn < 2; turn++) {
            host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
            wait(600);
            View grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The grid is measured and laid out so its RecyclerView creates child views; without
            // this getChildAt(11) has nothing to return.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
            // Item 11 of the grid is the float keyboard switch.
            ((androidx.recyclerview.widget.RecyclerView) grid.findViewById(R.id.rv_settings)).getChildAt(11).performClick();
            wait(600);
            frame = host.ime.getWindow().getWindow().getDecorView().findViewById(R.id.rl_float_layout);
            if (turn == 0) {
                assertEquals(View.VISIBLE, frame.getVisibility());
                host.type("ab");
                assertEquals("ab", host.text());
            }
        }
        assertEquals(View.GONE, frame.getVisibility());
    }
}
