/*
 * Drives InputModeActivity under Robolectric with native graphics, against a LocalApiServer whose
 * base URL is written into the app's shared preferences before each test. Each test builds the
 * activity and idles the main looper so its dialog fragment attaches. It then reads labels from
 * the dialog's views and taps them through the root view at their drawn positions. The outcome is
 * read back from SimpleModeHelper, the activity's finishing state and its result code. The first
 * test also checks whether a newly built KeyboardHost still carries a mode-dialog intent.
 */
package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.AppContext;
import app.common.input.InputModeConfig;
import base.common.simple.SimpleModeHelper;
import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.KeyboardHost;
import com.draviria.universal.keyboard.Screens;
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
import org.robolectric.annotation.GraphicsMode;

/** The consent dialog (its words measured as drawn) touched where drawn: agree keeps the full mode, refuse the basic typing mode; both close the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputModeActivityTest {
    /**
     * One server per test: it is started in setUp and stopped in tearDown.
     */
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 asks for any free port; getBaseUrl then reports the address actually taken.
        server = LocalApiServer.start(0);
        // Initialised with the Robolectric application before the preference write below and
        // before any activity is built.
        AppContext.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, unlike apply, so the URL is stored before the activity
        // starts reading settings.
        prefs().edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SharedPreferences prefs() {
        // The same file name and mode that Screens.startServer writes the server URL into.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE);
    }

    private static DialogFragment open(InputModeActivity activity) {
        // Idling runs the pending fragment transaction that shows the dialog. Without it the
        // fragment list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is taken as fragment 0, so it must be the only fragment the activity adds.
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** A finger on the dialog's view where its window draws it. */
    private static void touch(DialogFragment dialog, int id) {
        // 32 dp is the least size, each way, at which the view must be drawn before Screens.tap
        // sends the touch.
        Screens.tap(dialog.requireView().findViewById(id), 32);
    }

    @Test
    public void keyboardsFirstShowOpensItWithTheFirstRunTextAndRefusingInUyghurGivesTheBasicModeAfterTheDelay() {
        // A KeyboardHost built for a plain text field exposes the intent it would start for the
        // mode dialog. On the first show that intent carries isFirst=true.
        Intent started = new KeyboardHost(InputType.TYPE_CLASS_TEXT).modeDialog;
        assertTrue(started.getBooleanExtra("isFirst", false));

        // setup() runs create, start, resume and visible, so the dialog can be posted and then
        // attached by open().
        InputModeActivity activity = Robolectric.buildActivity(InputModeActivity.class, started).setup().get();
        DialogFragment dialog = open(activity);
        TextView text = dialog.requireView().findViewById(R.id.btv_private_content);
        // Only the opening words are compared, so the wording after them may change without
        // breaking this check.
        assertTrue(text.getText().toString().startsWith("感谢您使用"));
        // Switching the dialog to Uyghur relabels its buttons; the refuse button's new label is
        // checked next.
        touch(dialog, R.id.tv_uig);
        TextView refuse = dialog.requireView().findViewById(R.id.btv_refuse);
        assertEquals("قوشۇلمايمەن", refuse.getText().toString());

        touch(dialog, R.id.btv_refuse);
        // Right after the refuse tap the activity is still open. The mode is set and the activity
        // finishes only once the delay has run.
        assertFalse(activity.isFinishing());
        // idleFor moves the paused looper clock forward 250 ms, which runs the delayed step
        // without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(SimpleModeHelper.isSimpleMode());
        assertTrue(activity.isFinishing());
        // Refusing still reports RESULT_OK. Which mode was chosen is read from SimpleModeHelper,
        // not from the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The mode chosen, the keyboard shows without asking again.
        assertNull(new KeyboardHost(InputType.TYPE_CLASS_TEXT).modeDialog);
    }

    @Test
    public void agreeShownWithItsLabelStoresTheFullModeAndFinishesOk() {
        // A user of the basic mode, to whom the dialog offers the full mode.
        InputModeConfig.setMode(PreferenceKeys.modeFirst);
        // Built without an intent, unlike the first test, so the isFirst extra is absent.
        InputModeActivity activity = Robolectric.buildActivity(InputModeActivity.class).setup().get();
        DialogFragment dialog = open(activity);
        assertEquals("同意", ((TextView) dialog.requireView().findViewById(R.id.btv_agree)).getText().toString());
        touch(dialog, R.id.btv_agree);

        // No delay is idled here. Agree sets the full mode and finishes within the tap and the
        // single looper idle that Screens.tap runs.
        assertFalse(SimpleModeHelper.isSimpleMode());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
