package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import app.AppContext;
import app.prefs.LiveBus;
import com.draviria.universal.inputmethod.R;
import ime.keyboard.model.KeyboardSettings;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Turning screen translation off from its confirmation screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckScreenCloseActivityTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        new KeyboardSettings(RuntimeEnvironment.getApplication().getSharedPreferences("keyboard", Context.MODE_PRIVATE));
        KeyboardSettings.putBoolean(KeyboardSettings.SCREEN_TRANS, true);
    }

    @Test
    public void confirmSwitchesTheSettingOffAndTellsObservers() {
        CheckScreenCloseActivity activity = Robolectric.buildActivity(CheckScreenCloseActivity.class).setup().get();
        List<Boolean> posted = new ArrayList<>();
        LiveBus.INSTANCE.observeTyped("SCREEN_TRAN_NOTIFY_SWITCH", activity, Boolean.class, v -> {
            posted.add(v);
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertFalse(KeyboardSettings.getBoolean(KeyboardSettings.SCREEN_TRANS));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(List.of(false), posted);
    }

    @Test
    public void cancelLeavesTheSettingAndFinishes() {
        CheckScreenCloseActivity activity = Robolectric.buildActivity(CheckScreenCloseActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();

        assertTrue(KeyboardSettings.getBoolean(KeyboardSettings.SCREEN_TRANS));
        assertTrue(activity.isFinishing());
    }
}
