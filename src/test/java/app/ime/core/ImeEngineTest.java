/*
 * Drives the shared ImeEngine singleton the way the keyboard does: set the keyboard mode, switch
 * the core's language flag, then pass typed text to handleKey and read back the candidate texts.
 * The first test initialises the engine with the KAZAKH_42 layouts, checks completions per
 * language and that non-words and trailing spaces give none, then releases it. The second checks
 * the personalised sort and that encryptString and decryptToString round-trip a string.
 */
package app.ime.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lib.imgeneralcoreso.ImGeneralCore;
import com.lib.imgeneralcoreso.JavaCandElement;
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem;

import app.ime.candidate.CandidateResult;
import ime.keyboard.model.KeyboardModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImeEngineTest {

    private static List<String> words(CandidateResult result) {
        List<String> words = new ArrayList<>();
        for (JavaCandElement e : result.candidates) {
            words.add(e.m_text);
        }
        return words;
    }

    /**
     * Both the mode manager and the engine are singletons, so each lookup sets the mode and the
     * engine's language flag (passed as both arguments) before asking, and consecutive calls in
     * different languages do not depend on the previous one.
     */
    private List<String> candidates(int mode, int flag, String input) {
        KeyboardModeManager.getInstance().setMode(mode);
        ImeEngine.getInstance().switchKeyboardMode(flag, flag);
        return words(ImeEngine.getInstance().handleKey(0, mode, "", input));
    }

    @Test
    public void candidatesCompleteTheTypedWordInEachLanguage() {
        ImeEngine engine = ImeEngine.getInstance();
        assertTrue(engine.initEngine(ImGeneralCore.KAZAKH_42, ImGeneralCore.KAZAKH_42));

        List<String> kazakh = candidates(1, ImGeneralCore.KAZACH, "Мен қаз");
        assertTrue(kazakh.toString(), kazakh.contains("қазақ") && kazakh.contains("қазақстан"));
        List<String> russian = candidates(2, ImGeneralCore.RUSSIA, "При");
        assertEquals("[Привет]", russian.toString());
        List<String> english = candidates(3, ImGeneralCore.ENGLISH, "he");
        assertTrue(english.toString(), english.contains("hello") && english.contains("help") && english.contains("here"));
        for (String word : english) {
            assertTrue(word, word.startsWith("he"));
        }
        // English words are not offered on the Russian keyboard, and nothing completes a non-word.
        assertTrue(candidates(2, ImGeneralCore.RUSSIA, "hel").isEmpty());
        assertTrue(candidates(3, ImGeneralCore.ENGLISH, "zqxj").isEmpty());
        // With a space typed after a complete word, no candidates come back at all.
        assertTrue(candidates(3, ImGeneralCore.ENGLISH, "hello ").isEmpty());
        // The Latin Kazakh keyboard (mode 4) asks the Kazakh list, which completes Latin input in Latin words.
        assertEquals("[qazaq, qazaqstan]", candidates(4, ImGeneralCore.KAZACH, "qaz").toString());
        engine.release();
    }

    @Test
    public void personalizedSortPutsMatchingItemsFirst() {
        JavaPersonalizeInerItem[] items = {
                new JavaPersonalizeInerItem("u", "cat", 0, false),
                new JavaPersonalizeInerItem("u", "love you", 1, true),
                new JavaPersonalizeInerItem("u", "dog", 2, false)};
        // The query is passed with surrounding spaces; the item whose name contains "love" comes
        // first, cat follows it, and all three items are returned.
        JavaPersonalizeInerItem[] sorted = ImeEngine.getInstance().inferPersonalizedSort(" love ", items);
        assertEquals(3, sorted.length);
        assertEquals("love you", sorted[0].itemName);
        assertEquals("cat", sorted[1].itemName);
        assertEquals("hello", ImeEngine.getInstance().decryptToString(ImeEngine.getInstance().encryptString("hello")));
    }
}
