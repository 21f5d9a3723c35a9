/*
 * Checks the font size and font type screens against a running keyboard. The size test sets up
 * FontSizeActivity, then starts a KeyboardHost, taps the larger-A view in the keyboard's window
 * and hides the window, and then reads the stored value and the key text size. The type test runs
 * a LocalApiServer during the test, waits for the font list, picks the second row and waits until
 * a file path is stored under FONT_NAME_KEY. It then compares that file's bytes with an asset,
 * starts a new keyboard, draws its window on a real bitmap and checks that the keys' paint uses
 * the FontManager custom typeface.
 */
package com.draviria.universal.inputmethod.input;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.setting.FontSizeActivity;
import com.draviria.universal.keyboard.setting.FontTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.common.ClickUtils;
import app.common.PreferenceKeys;
import app.common.SharedPrefs;
import ime.keyboard.model.Settings;
import localserver.LocalApiServer;
import skin.support.loader.FontManager;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard's font size and font type, set on the app's screens and used by the keys (drawn for real). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardFontTest {

    @Before
    public void clockStartsAgain() {
        // The fast-click guard keeps its last time across tests, while each test's clock restarts.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    @Test
    public void fontSizeScreenOpensThePanelOnTheShownKeyboardAndAPlusEnlargesTheKeys() {
        // Read before anything is changed, so the end can check for a strict increase.
        int before = Settings.getInstance().getKeyTextSize(false);
        // setup() takes the screen through create, start and resume before the keyboard is shown.
        Robolectric.buildActivity(FontSizeActivity.class).setup();
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // tap(int) looks the id up in the keyboard's window, so this view lives in the panel shown
        // over the keyboard.
        host.tap(R.id.tv_max_keyboard_a);
        // Closing the keyboard leaves the screen, which hands the new size to the keyboard.
        host.ime.hideWindow();
        KeyboardHost.idle();

        // The stored value is 4, one above the fallback of 3 that is returned when the key is
        // missing.
        assertEquals(4, SharedPrefs.getInt2("wait_kb_text_size_value", 3));
        assertTrue(Settings.getInstance().getKeyTextSize(false) > before);
    }

    /**
     * Lays the list out 1080 px wide and up to 4000 px high so its rows exist. The position is
     * used as a child index, which matches the adapter position here because the list is not
     * scrolled and both rows fit.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void pickedFontIsFetchedStoredAndDrawsTheKeys() throws Exception {
        // Started before the screen, and stopped in finally even when an assertion fails.
        LocalApiServer server = Screens.startServer();
        try {
            FontTypeActivity screen = Robolectric.buildActivity(FontTypeActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.activity_font_type_recycler_view);
            // Polls through Screens.await, with a limit of 200, until the adapter holds two items.
            await(() -> list.getAdapter().getItemCount() == 2, 200);
            assertEquals("DejaVu Sans Mono Bold", ((TextView) row(list, 1).findViewById(R.id.item_text)).getText().toString());
            // Before any pick, the first row is the selected one.
            assertTrue(row(list, 0).findViewById(R.id.item_activity_font_type_iv_layout).isSelected());

            row(list, 1).performClick();
            // The stored path stays empty until the picked font has been written.
            await(() -> !SharedPrefs.getString2(PreferenceKeys.FONT_NAME_KEY, "").isEmpty(), 200);
            File font = new File(SharedPrefs.getString2(PreferenceKeys.FONT_NAME_KEY, ""));
            // The file lies under the app's external files directory.
            assertTrue(font.getPath().startsWith(screen.getExternalFilesDir("").getPath()));
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/fonts/firasans_black.ttf")),
                    Files.readAllBytes(font.toPath()));
            // Lets the list's refresh run, so the selection marks move from row 0 to row 1.
            KeyboardHost.idle();
            assertFalse(row(list, 0).findViewById(R.id.item_activity_font_type_iv_layout).isSelected());
            assertTrue(row(list, 1).findViewById(R.id.item_activity_font_type_iv_layout).isSelected());

            // The keyboard is started only after the font path is stored.
            KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
            View window = host.ime.getWindow().getWindow().getDecorView();
            // Drawing the whole window on an ARGB_8888 bitmap the size of the window runs the key
            // view's drawing with real graphics.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            // The key view's textPaint field is read by reflection.
            Paint keys = ReflectionHelpers.getField(host.container().getmMajorView(), "textPaint");
            assertNotNull(FontManager.INSTANCE.getCustomTypeface());
            // Checked with assertSame: it must be the same Typeface object, not merely an equal
            // one.
            assertSame(FontManager.INSTANCE.getCustomTypeface(), keys.getTypeface());
        } finally {
            server.stop();
        }
    }
}
