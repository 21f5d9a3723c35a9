package com.draviria.universal.inputmethod.input;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.draviria.universal.inputmethod.input.keybord.SkbContainer;
import com.draviria.universal.inputmethod.ui.InputModeActivity;
import com.draviria.universal.keyboard.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ime.keyboard.model.SoftKey;
import ime.keyboard.model.SoftKeyboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainInputIME on a text field of a host activity the way the system does: the service is
 * created, its window gets a token, the editor's InputConnection is handed over through the
 * InputMethod interface and the window is shown. Touches go to the keyboard as a finger's would.
 */
public final class KeyboardHost {
    final Activity activity;
    final EditText editor;
    final MainInputIME ime;
    /** The input-mode dialog the keyboard's show started (until a mode is chosen), kept apart from what tests start. */
    public final Intent modeDialog;
    private final InputMethod method;

    public KeyboardHost(int inputType) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(activity);
        editor.setInputType(inputType);
        activity.setContentView(editor);
        editor.requestFocus();
        EditorInfo info = new EditorInfo();
        // This call fills info from the field, so startInput receives the field's input type.
        InputConnection connection = editor.onCreateInputConnection(info);

        ime = Robolectric.buildService(MainInputIME.class).create().get();
        IBinder token = new Binder();
        // The service and its window get the same token before showWindow, as a window bound by
        // the system would have.
        ReflectionHelpers.setField(InputMethodService.class, ime, "mToken", token);
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, token));
        // Input starts through the InputMethod interface, so the service's own start-input path
        // runs.
        method = (InputMethod) ime.onCreateInputMethodInterface();
        method.startInput(connection, info);
        ime.showWindow(true);
        idle();
        // Showing the keyboard may start the input-mode screen. It is taken off the started queue
        // here, so tests searching for their own started screens do not meet it first.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        modeDialog = next != null && next.getComponent() != null
                && InputModeActivity.class.getName().equals(next.getComponent().getClassName())
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
    }

    /** The focus moves to another text field of the activity, with the keyboard shown. */
    EditText nextField(int inputType) {
        EditText field = new EditText(activity);
        field.setInputType(inputType);
        // The same service stays shown; startInput again hands it the new field's connection.
        activity.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        method.startInput(field.onCreateInputConnection(info), info);
        idle();
        return field;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, at most this many times 20 ms apart, until done holds, and once more. */
    static void await(BooleanSupplier done, int steps) throws InterruptedException {
        // The condition is checked before each idle, so one already true costs no sleep. The real
        // sleep gives work on other threads time to finish.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // This runs even when the steps ran out, so callers must assert the condition themselves.
        idle();
    }

    /**
     * A finger's tap on the middle of where the view is drawn, through the window it is drawn in;
     * the view must be on screen and at least 32 dp each way.
     */
    static void touch(View view) {
        // At density 3 this is 96 px; a smaller or hidden view fails here instead of getting a
        // tap.
        float min = 32 * view.getResources().getDisplayMetrics().density;
        assertTrue(view + " at " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() >= min && view.getHeight() >= min);
        Screens.touch(view.getRootView()::dispatchTouchEvent, view);
        // Past the listener's 100 ms posts and the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A finger's tap on the view with this id where the keyboard's window draws it. */
    void tap(int id) {
        touch(ime.getWindow().getWindow().getDecorView().findViewById(id));
    }

    String text() {
        return editor.getText().toString();
    }

    public SkbContainer container() {
        return ime.skbContainer;
    }

    /** The key drawn with this label on the keyboard as it is now. */
    SoftKey key(String label) {
        SoftKeyboard keyboard = container().getmMajorView().getSoftKeyboard();
        for (int r = 0; r < keyboard.getRowCount(); r++) {
            for (SoftKey key : keyboard.getRowAt(r).keys) {
                // A key counts only if findNearestKey returns it for its own center, so a key
                // hidden behind another with the same label is skipped.
                if (label.equals(key.getKeyLabel())
                        && keyboard.findNearestKey(centerX(key), centerY(key)) == key) {
                    return key;
                }
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** The key drawn with this code. */
    SoftKey keyWithCode(int code) {
        SoftKeyboard keyboard = container().getmMajorView().getSoftKeyboard();
        for (int r = 0; r < keyboard.getRowCount(); r++) {
            for (SoftKey key : keyboard.getRowAt(r).keys) {
                if (key.getKeyCode() == code && keyboard.findNearestKey(centerX(key), centerY(key)) == key) {
                    return key;
                }
            }
        }
        throw new AssertionError("no key with code " + code);
    }

    void tap(SoftKey key) {
        // The container hit-tests 10 px above the finger.
        float x = centerX(key);
        float y = centerY(key) + 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void type(String labels) {
        for (char c : labels.toCharArray()) {
            tap(key(String.valueOf(c)));
        }
    }

    /** Drags the finger along the key by dx pixels in steps, as a swipe does. */
    void swipe(SoftKey key, float dx) {
        float x = centerX(key);
        float y = centerY(key) + 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Five moves of dx/5 each; for dx 100, the finger is at x + 20, 40, 60, 80 and 100.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * i / 5, y);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y);
        idle();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the container, so x and y are in the container's coordinates.
        // It is recycled after dispatch, so nothing may keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        container().dispatchTouchEvent(event);
        event.recycle();
    }

    private static int centerX(SoftKey key) {
        // Integer division: left 10 and right 21 give 15.
        return (key.left + key.right) / 2;
    }

    private static int centerY(SoftKey key) {
        return (key.top + key.bottom) / 2;
    }
}
