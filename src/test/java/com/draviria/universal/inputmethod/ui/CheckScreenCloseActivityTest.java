/*
 * Turns screen translation on, both in the stored setting and on the window singleton, then opens
 * the confirmation activity and taps its dialog's buttons where they are drawn. Confirm must store
 * the setting as off, close the dialog, finish the activity, post false once to the switch event's
 * observers and remove the ball. Cancel must leave the setting and the ball as they are and only
 * finish the activity. setUp initialises AppContext and KeyboardSettings before the setting is
 * written.
 */
package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import app.AppContext;
import app.prefs.LiveBus;
import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.ScreenTransWindowTest;
import com.draviria.universal.inputmethod.input.suspension.ScreenTransWindow;
import com.draviria.universal.keyboard.Screens;
import ime.keyboard.model.KeyboardSettings;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** Turning screen translation off from its confirmation screen, its buttons touched where drawn. */
@RunWith(RobolectricTestRunner.class)
public class CheckScreenCloseActivityTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The new instance is not kept; it is built only for its effect, before the static calls
        // below read or write settings.
        new KeyboardSettings(RuntimeEnvironment.getApplication().getSharedPreferences("keyboard", Context.MODE_PRIVATE));
        KeyboardSettings.putBoolean(KeyboardSettings.SCREEN_TRANS, true);
        ShadowSettings.setCanDrawOverlays(true);
        ScreenTransWindow.getInstance().setTransEnabled(true);
        // Fails early if no ball window was added, so each test starts with the ball shown.
        assertNotNull(ScreenTransWindowTest.ball());
    }

    @After
    public void tearDown() {
        // The ball's window is a singleton of the process, which outlives each test's application.
        ScreenTransWindow.getInstance().setTransEnabled(false);
    }

    /** The dialog's button touched where its window draws it. */
    private static void touch(int id) {
        // Taps the button in the latest dialog, which is the one the activity has just shown.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(id), 32);
    }

    @Test
    public void confirmRemovesTheBallSwitchesTheSettingOffAndTellsObservers() {
        CheckScreenCloseActivity activity = Robolectric.buildActivity(CheckScreenCloseActivity.class).setup().get();
        List<Boolean> posted = new ArrayList<>();
        // The observer is tied to the activity and collects every posted value, so a list holding
        // exactly one false shows a single post.
        LiveBus.INSTANCE.observeTyped("SCREEN_TRAN_NOTIFY_SWITCH", activity, Boolean.class, v -> {
            posted.add(v);
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        touch(R.id.tv_confirm);
        // Moves the clock on by 600 ms so that the work delayed after confirm runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertFalse(KeyboardSettings.getBoolean(KeyboardSettings.SCREEN_TRANS));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(List.of(false), posted);
        assertNull(ScreenTransWindowTest.ball());
    }

    @Test
    public void cancelKeepsTheBallAndTheSettingAndFinishes() {
        CheckScreenCloseActivity activity = Robolectric.buildActivity(CheckScreenCloseActivity.class).setup().get();
        touch(R.id.tv_cancle);

        // Cancel leaves the setting true and the ball window in the window manager.
        assertTrue(KeyboardSettings.getBoolean(KeyboardSettings.SCREEN_TRANS));
        assertNotNull(ScreenTransWindowTest.ball());
        assertTrue(activity.isFinishing());
    }
}
