/*
 * Loads the real keyboard XML layouts through InputModeSwitcher and SkbTemplateCache under
 * Robolectric. The tests check which layout each language and orientation selects, how touch
 * points map to keys, how shift and symbol keys switch, and that numeric fields open the digit
 * pad. setUp hands KeyboardSettings its preferences before it creates the MainInputIME service and
 * the switcher. Each test then sets the orientation, starts an input with an EditorInfo, switches
 * mode, and only after that builds a SoftKeyboard from the switcher's current skb id at a fixed W
 * × H size.
 */
package ime.keyboard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardModelTest {
    /**
     * The keyboard is always built at 1080 × 800 px. Every touch coordinate in
     * aTouchPointMapsToTheKeyDrawnThere is derived from these two values.
     */
    private static final int W = 1080;
    private static final int H = 800;
    private Context context;
    private InputModeSwitcher switcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Only called for its effect of giving KeyboardSettings the "ime_share_data" preferences;
        // the returned instance is not kept.
        KeyboardSettings.getInstance(context.getSharedPreferences("ime_share_data", Context.MODE_PRIVATE));
        // create() runs the service's onCreate, so the switcher gets a started IME.
        MainInputIME ime = Robolectric.buildService(MainInputIME.class).create().get();
        switcher = new InputModeSwitcher(ime);
    }

    private void orientation(String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        // setQualifiers changes only the resource configuration. Settings is updated explicitly
        // from it so that layout selection sees the new orientation.
        Settings.getInstance().updateConfiguration(context.getResources().getConfiguration(), context);
    }

    private void startText(int imeOptions) {
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = imeOptions;
        switcher.onStartInput(info);
    }

    private SoftKeyboard load() {
        int id = switcher.getSkbInfo().getSkbId();
        // The same id is passed for both of the first two arguments. A null result means the
        // layout could not be built, and the assert catches that.
        SoftKeyboard skb = SkbTemplateCache.getInstance().createSoftKeyboard(id, id, W, H, context);
        assertNotNull(skb);
        return skb;
    }

    private static List<SoftKey> keys(SoftKeyboard skb) {
        List<SoftKey> keys = new ArrayList<>();
        for (int i = 0; i < skb.getRowCount(); i++) {
            keys.addAll(skb.getRowAt(i).keys);
        }
        return keys;
    }

    private static int letters(SoftKeyboard skb) {
        int n = 0;
        for (SoftKey key : keys(skb)) {
            // Counts keys with code 0 whose label starts with a letter (codePointAt also handles
            // letters outside the BMP). Keys with a non-zero code are not counted, whatever their
            // label.
            if (key.keyCode == 0 && key.keyLabel != null && Character.isLetter(key.keyLabel.codePointAt(0))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Scans rows top to bottom and returns the first key with that code, or null if no key has it.
     */
    private static SoftKey find(SoftKeyboard skb, int code) {
        for (SoftKey key : keys(skb)) {
            if (key.keyCode == code) {
                return key;
            }
        }
        return null;
    }

    @Test
    public void eachLanguageLoadsItsLayoutInBothOrientations() {
        // Each row holds {keyboard mode, expected portrait layout, expected count of letter keys}.
        // landscape[i] is the landscape layout for the same mode as portrait[i].
        int[][] portrait = {{1, R.xml.skb_cyrillic_portrait, 42}, {2, R.xml.skb_russia_portrait, 33},
                {3, R.xml.skb_english_portrait, 26}, {4, R.xml.skb_latin_portrait, 34}};
        int[] landscape = {R.xml.skb_cyrillic_landscape, R.xml.skb_russia_landscape, R.xml.skb_english_landscape,
                R.xml.skb_latin_landscape};
        // o = 0 runs the portrait pass, o = 1 the landscape pass. Letter counts are the same in
        // both.
        for (int o = 0; o < 2; o++) {
            orientation(o == 0 ? "port" : "land");
            startText(EditorInfo.IME_ACTION_NONE);
            for (int i = 0; i < portrait.length; i++) {
                // The mode is set both on KeyboardModeManager and on the switcher before the
                // layout id is read.
                KeyboardModeManager.getInstance().setMode(portrait[i][0]);
                switcher.switchKeyBoardMode(portrait[i][0]);
                assertEquals(o == 0 ? portrait[i][1] : landscape[i], switcher.getSkbInfo().getSkbId());
                SoftKeyboard skb = load();
                assertEquals(portrait[i][2], letters(skb));
                // 62 is KeyEvent.KEYCODE_SPACE. -1 is the code that
                // shiftAndSymbolKeysSwitchAsTheModeSwitcherSays sends as shift.
                assertNotNull(find(skb, 62));
                assertNotNull(find(skb, -1));
            }
            // User key -9 switches to the symbol layout of the current orientation.
            switcher.switchModeForUserKey(-9);
            assertEquals(o == 0 ? R.xml.skb_symbol_portrait : R.xml.skb_symbol_lanscape, switcher.getSkbInfo().getSkbId());
            assertNotNull(find(load(), -3));
            // User key -7 opens the digit pad, a nine-key layout. Its key code 7 is
            // KeyEvent.KEYCODE_0.
            switcher.switchModeForUserKey(-7);
            assertEquals(o == 0 ? R.xml.skb_phone_1080 : R.xml.skb_phone_1080_landscape, switcher.getSkbInfo().getSkbId());
            assertTrue(switcher.getSkbInfo().isNine());
            assertNotNull(find(load(), 7));
        }
        // Leaves the Settings singleton configured for portrait once the landscape pass ends.
        orientation("port");
    }

    @Test
    public void aTouchPointMapsToTheKeyDrawnThere() {
        orientation("port");
        KeyboardModeManager.getInstance().setMode(3);
        startText(EditorInfo.IME_ACTION_NONE);
        switcher.switchKeyBoardMode(3);
        SoftKeyboard skb = load();
        // English rows are a quarter of the height each; the top row has ten keys of a tenth.
        assertEquals("q", skb.findNearestKey(10, 10).keyLabel.toLowerCase());
        // (1079, 199) is the bottom-right pixel of the top row, which belongs to the last of its
        // ten keys.
        assertEquals("p", skb.findNearestKey(W - 1, H / 4 - 1).keyLabel.toLowerCase());
        // (59, 205): the second row starts 54 px in (half of a 108 px key), so x = 59 lies just
        // inside "a".
        assertEquals("a", skb.findNearestKey(W / 20 + 5, H / 4 + 5).keyLabel.toLowerCase());
        SoftKey space = skb.findNearestKey(W / 2, H - 10);
        assertEquals(62, space.keyCode);
        // findNearestKey returns the nearest key, so contains() checks that the space key's own
        // bounds really cover (540, 790).
        assertTrue(space.contains(W / 2, H - 10));
        // The row of "a" starts half a key in: its left margin falls to the nearest key.
        assertEquals("a", skb.findNearestKey(2, H / 4 + H / 8).keyLabel.toLowerCase());
        // Halving both dimensions rescales the keys, so the top row's last pixel moves to x = 539.
        skb.resize(W / 2, H / 2);
        assertEquals("p", skb.findNearestKey(W / 2 - 1, 1).keyLabel.toLowerCase());
    }

    @Test
    public void shiftAndSymbolKeysSwitchAsTheModeSwitcherSays() {
        orientation("port");
        // Turns off automatic first-letter capitals so the keyboard opens in lower case. The
        // setting is switched back on at the end of the test.
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
        KeyboardModeManager.getInstance().setMode(1);
        // IME_ACTION_SEARCH gives the enter key (code 66, KEYCODE_ENTER) the label "Search".
        startText(EditorInfo.IME_ACTION_SEARCH);
        switcher.switchKeyBoardMode(1);
        SoftKeyboard skb = load();
        // Labels follow the switcher only when onInputChanged is called with its candidate state,
        // so the test calls it after every switch.
        skb.onInputChanged(switcher.getCandidateState());
        // The same SoftKey object is kept throughout, which shows that shift rewrites labels in
        // place on existing keys.
        SoftKey first = skb.findNearestKey(10, 10);
        assertEquals("ә", first.keyLabel);
        assertEquals("Search", find(skb, 66).keyLabel);

        switcher.switchModeForUserKey(-1);
        assertTrue(switcher.isChineseAny());
        skb.onInputChanged(switcher.getCandidateState());
        assertEquals("Ә", first.keyLabel);
        // A second -1 goes back to lower case, so here shift toggles instead of locking.
        switcher.switchModeForUserKey(-1);
        skb.onInputChanged(switcher.getCandidateState());
        assertEquals("ә", first.keyLabel);

        // Stores the letters layout id so the test can check that -4 later returns to it.
        int letters = switcher.getSkbInfo().getSkbId();
        switcher.switchModeForUserKey(-7);
        assertTrue(switcher.isNumberMode());
        switcher.switchModeForUserKey(-9);
        assertTrue(switcher.isSymbolKeyboard());
        SoftKeyboard symbols = load();
        SoftKey toggle = find(symbols, -3);
        // updateKeyLabels(true) changes both the toggle key's label and its code (-3 to -9), and
        // false restores code -3 on the same object.
        symbols.updateKeyLabels(true);
        assertEquals("#1?", toggle.keyLabel);
        assertEquals(-9, toggle.keyCode);
        symbols.updateKeyLabels(false);
        assertEquals(-3, toggle.keyCode);
        // -4 goes back to the remembered letters layout even after passing through the number pad
        // and the symbols.
        switcher.switchModeForUserKey(-4);
        assertEquals(letters, switcher.getSkbInfo().getSkbId());
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", true);
    }

    @Test
    public void numberFieldsOpenTheDigitPad() {
        orientation("port");
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_NUMBER;
        // Starting an input alone picks the digit pad for TYPE_CLASS_NUMBER, with no
        // switchKeyBoardMode call.
        switcher.onStartInput(info);
        assertEquals(R.xml.skb_phone_1080, switcher.getSkbInfo().getSkbId());
        assertTrue(Environment2.getInstance().isNineKeyboard());
        // Environment2 must report the nine-key state and a positive height for that layout once
        // the input has started.
        assertTrue(Environment2.getInstance().getSkbHeight(R.xml.skb_phone_1080) > 0);
    }
}
