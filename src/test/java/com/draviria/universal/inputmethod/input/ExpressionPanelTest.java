package com.draviria.universal.inputmethod.input;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import config.PreferenceKeys;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;
import localserver.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The expression window opened from the toolbar, and the emoji suggestions above the keys. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionPanelTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        server = LocalApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            KeyboardHost.idle();
            Thread.sleep(20);
        }
        KeyboardHost.idle();
    }

    /** Lays the list out so its rows exist, as on screen. */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return (RecyclerView) list;
    }

    private static EmotionWindow openFromToolbar(KeyboardHost host) {
        host.ime.toolBarContainer.findViewById(R.id.clickCollectEmotion).performClick();
        KeyboardHost.idle();
        return host.ime.getEmotionWindow();
    }

    @Test
    public void toolbarOpensTheEmojiTabAndATappedEmojiGoesToTheEditor() {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.window_collect_emotion_emojicontainer).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.window_collect_emotion_doutuWidget).getVisibility());

        laidOut(window.findViewById(R.id.rcv_emoji_list)).getChildAt(0).performClick();
        assertEquals("\uD83D\uDE00", host.text());
        window.findViewById(R.id.input_emoji_widget_bottom_backspace).performClick();
        assertEquals("", host.text());

        // Back to the letters.
        window.findViewById(R.id.input_emoji_widget_bottom_switchmain).performClick();
        assertEquals(View.GONE, window.getVisibility());
        assertEquals(View.VISIBLE, host.container().getVisibility());
    }

    @Test
    public void expressionTabListsTheServersPacksAndAddMarksOneAdded() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        window.switchTab(0, "");
        RecyclerView list = window.findViewById(R.id.input_emotion_expression_widget_expressionlist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(LocalApiServer.PAGE_SIZE, list.getAdapter().getItemCount());

        View first = laidOut(list).getChildAt(0);
        assertEquals(View.GONE, first.findViewById(R.id.iv_added).getVisibility());
        first.findViewById(R.id.tv_add).performClick();
        await(() -> laidOut(list).getChildAt(0).findViewById(R.id.iv_added).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, laidOut(list).getChildAt(0).findViewById(R.id.iv_added).getVisibility());
    }

    @Test
    public void typedWordShowsItsEmojiSuggestionsUnlessSwitchedOff() throws InterruptedException {
        KeyboardSettings.putBoolean(KeyboardSettings.EMOJI_THINK, true);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.type("cat");
        View root = host.container().getRootView();
        await(() -> root.findViewById(R.id.extra_emoji_think_list) != null);
        RecyclerView list = root.findViewById(R.id.extra_emoji_think_list);
        assertEquals(4, list.getAdapter().getItemCount());

        // Switched off in the settings grid: the panel goes and typing brings none.
        KeyboardSettings.putBoolean(KeyboardSettings.EMOJI_THINK, false);
        host.ime.dismissEmojiThink();
        host.type("cat");
        for (int i = 0; i < 25; i++) {
            KeyboardHost.idle();
            Thread.sleep(20);
        }
        assertNull(root.findViewById(R.id.extra_emoji_think_list));
    }
}
