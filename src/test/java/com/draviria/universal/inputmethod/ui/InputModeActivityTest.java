package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.AppContext;
import app.route.AppRouter;
import com.draviria.universal.inputmethod.R;
import config.PreferenceKeys;
import java.io.IOException;
import java.time.Duration;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consent dialog: agree keeps the full mode, refuse keeps none; both close the screen. */
@RunWith(RobolectricTestRunner.class)
public class InputModeActivityTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        server = LocalApiServer.start(0);
        AppContext.init(RuntimeEnvironment.getApplication());
        prefs().edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE);
    }

    private static DialogFragment open(InputModeActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void itsRouteOpensItWithTheFirstRunText() {
        AppRouter.navigateToInputMode(RuntimeEnvironment.getApplication(), true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InputModeActivity.class.getName(), started.getComponent().getClassName());

        InputModeActivity activity = Robolectric.buildActivity(InputModeActivity.class, started).setup().get();
        TextView text = open(activity).requireView().findViewById(R.id.btv_private_content);
        assertTrue(text.getText().toString().startsWith("感谢您使用"));
    }

    @Test
    public void agreeStoresTheFullModeAndFinishesOk() {
        InputModeActivity activity = Robolectric.buildActivity(InputModeActivity.class).setup().get();
        open(activity).requireView().findViewById(R.id.btv_agree).performClick();

        assertEquals(2, prefs().getInt("input_mode", 0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void uyghurTextThenRefuseStoresNoModeAndFinishesAfterTheDelay() {
        InputModeActivity activity = Robolectric.buildActivity(InputModeActivity.class).setup().get();
        DialogFragment dialog = open(activity);
        dialog.requireView().findViewById(R.id.tv_uig).performClick();
        TextView refuse = dialog.requireView().findViewById(R.id.btv_refuse);
        assertEquals("قوشۇلمايمەن", refuse.getText().toString());

        refuse.performClick();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertFalse(prefs().contains("input_mode"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
