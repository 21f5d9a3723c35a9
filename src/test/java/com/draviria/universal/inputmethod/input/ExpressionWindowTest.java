/*
 * Runs the input method in a KeyboardHost on a fixed phone-size screen with native graphics, so
 * views are measured, drawn and touched at real positions. The first test opens the expression
 * window from the toolbar, checks that it fills exactly the keys' area, saves a screenshot,
 * touches each top-bar tab to see only its page, and closes the window with its back button. The
 * second types a word with emoji suggestions on and checks that a touched suggestion reaches the
 * editor as content and that the list closes.
 */
package com.draviria.universal.inputmethod.input;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionWindow;
import com.draviria.universal.keyboard.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;
import localserver.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The expression window in the keys' place, touched where its top bar is drawn, and an emoji
 * suggestion touched above the keys; drawn as a user sees it (target/expression-window.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExpressionWindowTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        server = Screens.startServer();
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide and FileProvider keep static state; both are reset so the next test builds them
        // against its own application.
        Glide.tearDown();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void windowTakesTheKeysPlaceAndEachTopBarTabTouchedShowsItsPage() throws IOException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        View decor = host.ime.getWindow().getWindow().getDecorView();
        int[] keys = new int[2];
        host.container().getLocationInWindow(keys);
        int keysHeight = host.container().getHeight();
        host.ime.toolBarContainer.findViewById(R.id.clickCollectEmotion).performClick();
        KeyboardHost.idle();
        EmotionWindow window = host.ime.getEmotionWindow();
        int[] at = new int[2];
        window.getLocationInWindow(at);
        // Same top edge and same height as the keys: the window replaces the keyboard area and
        // covers no more of the screen.
        assertEquals(keys[1], at[1]);
        assertEquals(keysHeight, window.getHeight());

        // The drawn screen is saved for a person to look at; nothing is asserted on the picture.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/expression-window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The tabs in the adapter's order (GIF, packs, emoji) and the page each shows.
        RecyclerView tabs = window.findViewById(R.id.recycler);
        int[] pages = {R.id.window_collect_emotion_doutuWidget, R.id.window_collect_emotion_expressionWidget,
                R.id.window_collect_emotion_emojicontainer};
        for (int i = 0; i < pages.length; i++) {
            View tab = tabs.getLayoutManager().findViewByPosition(i);
            tab.getLocationInWindow(at);
            // Each tab must lie fully inside the decor's width, or a touch at its drawn place
            // would miss it.
            assertTrue(at[0] >= 0 && at[0] + tab.getWidth() <= decor.getWidth());
            Screens.touch(decor::dispatchTouchEvent, tab);
            // After each touch the matching page is visible and the other two are gone.
            for (int page : pages) {
                assertEquals(page == pages[i] ? View.VISIBLE : View.GONE, window.findViewById(page).getVisibility());
            }
        }

        Screens.touch(decor::dispatchTouchEvent, window.findViewById(R.id.relayBack));
        assertEquals(View.GONE, window.getVisibility());
        assertEquals(View.VISIBLE, host.container().getVisibility());
    }

    @Test
    public void touchedSuggestionGoesToTheEditorAndTheSuggestionsClose() throws Exception {
        KeyboardSettings.putBoolean(KeyboardSettings.EMOJI_THINK, true);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        List<ContentInfo> received = new ArrayList<>();
        // The editor records GIF and PNG payloads; returning null tells the platform that all of
        // the content was consumed.
        host.editor.setOnReceiveContentListener(new String[]{"image/gif", "image/png"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        EditorInfo info = new EditorInfo();
        ((InputMethod) host.ime.onCreateInputMethodInterface()).startInput(host.editor.onCreateInputConnection(info), info);
        host.type("cat");
        View decor = host.ime.getWindow().getWindow().getDecorView();
        // The suggestions fill in asynchronously; the wait ends once the list exists and has a
        // child.
        KeyboardHost.await(() -> decor.findViewById(R.id.extra_emoji_think_list) != null
                && ((RecyclerView) decor.findViewById(R.id.extra_emoji_think_list)).getChildCount() > 0, 1500);

        Screens.touch(decor::dispatchTouchEvent, ((RecyclerView) decor.findViewById(R.id.extra_emoji_think_list)).getChildAt(0));
        // The touched list is removed from the decor, not just hidden.
        assertNull(decor.findViewById(R.id.extra_emoji_think_list));
        KeyboardHost.await(() -> !received.isEmpty(), 1500);
        // The chosen emoji arrives as a content URI from the app's file provider authority.
        assertEquals("com.draviria.universal.keyboard.fileprovider", received.get(0).getClip().getItemAt(0).getUri().getAuthority());
    }
}
