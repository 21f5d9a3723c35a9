/*
 * Exercises the translate bar inside the keyboard window. While the bar is open, keys fill its
 * field instead of the editor; enter sends the field's text and the translation lands in the
 * editor; clear and close empty and hide the bar. The second test copies text to the clipboard,
 * opens the bar from the candidate bar's translate button with that text, and waits for its
 * translation. A local server from Screens runs for each test, and await polls until the editor
 * holds the expected text or its 200 tries run out.
 */
package com.draviria.universal.inputmethod.input;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.keyboard.Screens;

import org.junit.After;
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
import localserver.LocalApiServer;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard's translate bar: typed or handed text translated by the stand-in server into the editor. */
@RunWith(RobolectricTestRunner.class)
public class TranslateBarTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        // Keeps letters in lower case so the field holds exactly what type() sent.
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void textTypedIntoTheBarComesBackTranslatedInTheEditor() throws Exception {
        KeyboardModeManager.getInstance().setMode(2);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.ime.toolBarContainer.findViewById(R.id.ivTrans).performClick();
        later();
        View bar = host.ime.getWindow().getWindow().getDecorView();
        View field = bar.findViewById(R.id.et_translate);
        // A width and height above zero show the field was laid out, not only marked visible.
        assertTrue(field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);

        // An empty field sends nothing, and enter types nothing into the editor either.
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_ENTER));
        later();
        assertEquals("", host.text());

        host.type("привет");
        assertEquals("привет", text(bar, R.id.et_translate));
        // The typed word went into the bar's field and the editor stayed empty.
        assertEquals("", host.text());
        bar.findViewById(R.id.iv_change_language).performClick();
        // After one tap on the change button, tv_rl shows the Russian language string and tv_tl
        // the Cyrillic one.
        assertEquals(host.ime.getString(R.string.setting_language_russia), text(bar, R.id.tv_rl));
        assertEquals(host.ime.getString(R.string.setting_language_cyrillic), text(bar, R.id.tv_tl));

        host.tap(host.keyWithCode(KeyEvent.KEYCODE_ENTER));
        // The result arrives later, so await polls instead of asserting at once. Sending also
        // empties the field.
        await(() -> host.text().equals("сәлем"), 200);
        assertEquals("", text(bar, R.id.et_translate));

        host.type("ты");
        bar.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(bar, R.id.et_translate));
        bar.findViewById(R.id.iv_close).performClick();
        assertFalse(field.isShown());
        host.type("и");
        // Once the bar is closed, keys reach the editor again, so "и" is added to "сәлем".
        assertEquals("сәлеми", host.text());
    }

    @Test
    public void candidateBarTranslateButtonOpensTheBarWithTheCopiedText() throws Exception {
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "сәлем дос"));
        // The clipboard change is handled only once the clock moves on, which fills the candidate
        // bar's copy text.
        later();
        View candidates = host.ime.candidateContainer;
        assertEquals("сәлем дос", text(candidates, R.id.tv_copy_content));
        View translate = candidates.findViewById(R.id.tv_translate);
        assertTrue(translate.isShown() && translate.getWidth() > 0);

        translate.performClick();
        later();
        View decor = host.ime.getWindow().getWindow().getDecorView();
        assertEquals("сәлем дос", text(decor, R.id.et_translate));
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_ENTER));
        // The editor was empty, so afterwards it holds only the translation.
        await(() -> host.text().equals("привет друг"), 200);
    }
}
