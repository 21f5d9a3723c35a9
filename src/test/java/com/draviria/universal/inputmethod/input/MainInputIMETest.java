/*
 * Drives the input method through KeyboardHost and checks what reaches the editor: typed keys,
 * shift, delete, space and enter, and a space-bar swipe that changes language, layout and space
 * label. It also checks engine candidates in the candidate bar, the layout chosen after a password
 * field and for a number field, and hardware key events. englishKeyboard fixes the mode and turns
 * the first-letter upper-case setting off before the host is built, so letters arrive as typed.
 * firstCandidate lays out the keyboard window so that the candidate list has child views to read.
 */
package com.draviria.universal.inputmethod.input;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ime.keyboard.model.Environment2;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainInputIMETest {
    private static final int TEXT = InputType.TYPE_CLASS_TEXT;

    private static KeyboardHost englishKeyboard() {
        KeyboardModeManager.getInstance().setMode(3);
        // Turned off so that lower-case assertions hold whatever value this setting had stored.
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
        return new KeyboardHost(TEXT);
    }

    @Test
    public void typedKeysGoToTheEditorShiftGivesUpperCaseAndDeleteRemoves() {
        KeyboardHost host = englishKeyboard();
        host.type("ab");
        assertEquals("ab", host.text());

        // Tapping the key with code -1 before "C" is what gives the expected "abCd".
        host.tap(host.keyWithCode(-1));
        host.type("C");
        // One shifted letter, then the keyboard is back in lower case.
        host.type("d");
        assertEquals("abCd", host.text());

        host.tap(host.keyWithCode(KeyEvent.KEYCODE_DEL));
        assertEquals("abC", host.text());
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_SPACE));
        assertEquals("abC ", host.text());

        // Enter runs the editor's action (a single-line field: done) instead of typing a new line.
        int[] action = {0};
        // The listener records the action id and returns true, which consumes the action, so
        // enter's effect is read from action[0].
        host.editor.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_ENTER));
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        assertEquals("abC ", host.text());
    }

    @Test
    public void swipingOnSpaceChangesLanguageLayoutAndSpaceLabel() {
        KeyboardHost host = englishKeyboard();
        // Layout and space label are read in English first so that the later checks can show both
        // have changed.
        int englishLayout = host.container().getSkbLayout();
        String englishLabel = Environment2.getInstance().getSpaceLabel();

        // A swipe to the left goes from English to Kazakh Latin, then to Kazakh.
        host.swipe(host.keyWithCode(KeyEvent.KEYCODE_SPACE), -150);
        // One left swipe from mode 3 gives mode 4.
        assertEquals(4, KeyboardModeManager.getInstance().getMode(host.ime));
        // Kazakh Latin input is completed to Kazakh words in Latin letters.
        host.type("qa");
        String word = firstCandidate(host);
        // The word is passed as the message, so a failing run shows which candidate was offered.
        assertTrue(word, word.startsWith("qa") && word.length() > 2);
        // Space leaves the typed "qa" followed by a space and does not put in the longer
        // candidate, as the final "qa қа" shows.
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_SPACE));
        host.swipe(host.keyWithCode(KeyEvent.KEYCODE_SPACE), -150);
        // A second left swipe moves from mode 4 to mode 1, which uses the Cyrillic portrait
        // layout.
        assertEquals(1, KeyboardModeManager.getInstance().getMode(host.ime));

        assertEquals(R.xml.skb_cyrillic_portrait, host.container().getSkbLayout());
        assertNotEquals(englishLayout, host.container().getSkbLayout());
        assertNotEquals(englishLabel, Environment2.getInstance().getSpaceLabel());
        // Nothing was typed by the swipes; the next keys type Kazakh letters.
        host.type("қа");
        assertEquals("qa қа", host.text());
    }

    @Test
    public void typedPrefixShowsTheEnginesCandidatesAndATappedOneIsCommitted() {
        KeyboardHost host = englishKeyboard();
        host.type("hel");

        String word = firstCandidate(host);
        assertTrue(word, word.startsWith("hel") && word.length() > 3);

        ((RecyclerView) host.ime.candidateContainer.findViewById(R.id.wordList)).getChildAt(0).performClick();
        KeyboardHost.idle();
        // The editor holds exactly the tapped word, so the typed "hel" was replaced rather than
        // added to. The candidate bar is then gone.
        assertEquals(word, host.text());
        assertEquals(View.GONE, host.ime.candidateContainer.getVisibility());
    }

    /** The first word in the candidate bar, which shows. */
    private static String firstCandidate(KeyboardHost host) {
        RecyclerView list = host.ime.candidateContainer.findViewById(R.id.wordList);
        // A RecyclerView creates its item views only once it is measured and laid out, so without
        // layout() the child count here would be zero.
        assertEquals(View.VISIBLE, host.ime.candidateContainer.getVisibility());
        layout(host.ime.getWindow().getWindow().getDecorView());
        assertTrue(list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_word)).getText().toString();
    }

    @Test
    public void textFieldAfterAPasswordFieldIsInTheLanguageChosenBefore() {
        // With mode 2, a password field still opens the English layout.
        KeyboardModeManager.getInstance().setMode(2);
        KeyboardHost host = new KeyboardHost(TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        assertEquals(R.xml.skb_english_portrait, host.container().getSkbLayout());

        EditText field = host.nextField(TEXT);
        // The following plain text field opens the Russian layout and the mode is still 2, so the
        // password field did not change the language chosen before it.
        assertEquals(R.xml.skb_russia_portrait, host.container().getSkbLayout());
        assertEquals(2, KeyboardModeManager.getInstance().getMode(host.ime));
        host.type("Да");
        assertEquals("Да", field.getText().toString());
    }

    @Test
    public void numberEditorOpensThePhoneLayoutAndHardwareKeysReachTheEditor() {
        KeyboardModeManager.getInstance().setMode(1);
        KeyboardHost numbers = new KeyboardHost(InputType.TYPE_CLASS_NUMBER);
        // A number-class field gets the phone layout even though mode 1 was set just before.
        assertEquals(R.xml.skb_phone_1080, numbers.container().getSkbLayout());
        numbers.type("42");
        assertEquals("42", numbers.text());

        KeyboardHost text = new KeyboardHost(TEXT);
        text.ime.onKeyDown(KeyEvent.KEYCODE_K, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K));
        text.ime.onKeyDown(KeyEvent.KEYCODE_Z, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z, 0,
                KeyEvent.META_SHIFT_ON));
        text.ime.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        text.ime.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        // Trace: K types "k", shifted Z types "Z", delete removes the "Z", and space adds " ",
        // which gives "k ".
        assertEquals("k ", text.text());
    }

    private static void layout(View root) {
        // The width is exactly 1080 px and the height at most 1920 px, so the window gets a real
        // size before its children are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }
}
