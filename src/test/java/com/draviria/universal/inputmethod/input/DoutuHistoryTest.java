/*
 * Opens the keyboard's expression window on the doutu tab, taps two stickers from the grid filled
 * with data from a local API server, then checks that the send history lists them newest first.
 * Resending one from the history must move it to the front without duplicating it. laidOut forces
 * a fixed-size measure and layout so the RecyclerView has child views to tap, and tap sends a raw
 * down and up straight to a cell's picture.
 */
package com.draviria.universal.inputmethod.input;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionWindow;
import com.draviria.universal.keyboard.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import localserver.LocalApiServer;

import static org.junit.Assert.assertEquals;

/** The doutu tab's send history (DoutuWidgetView) in the keyboard's expression window. */
@RunWith(RobolectricTestRunner.class)
public class DoutuHistoryTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        // Starts the local server before each test so the sticker grid has data; tearDown stops
        // it.
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Without this measure and layout at 1080 by 1200 the list creates no children to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<String> items(RecyclerView list) {
        return ((BaseQuickAdapter<String, ?>) list.getAdapter()).getData();
    }

    /** Taps the picture of a cell as a finger does (a press shorter than the preview's delay). */
    private static void tap(RecyclerView list, int position) {
        View image = laidOut(list).getChildAt(position).findViewById(R.id.item_keyboard_imgshow_gird_iv);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The point (1, 1) is relative to the picture, since the event goes straight to that
            // view and not through the window.
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            image.dispatchTouchEvent(event);
            event.recycle();
        }
        KeyboardHost.idle();
    }

    @Test
    public void sentStickersAreListedMostRecentFirstAndResendingOneMovesItUp() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.ime.toolBarContainer.findViewById(R.id.clickCollectEmotion).performClick();
        KeyboardHost.idle();
        EmotionWindow window = host.ime.getEmotionWindow();
        window.switchTab(1, "");
        ViewGroup doutu = window.findViewById(R.id.window_collect_emotion_doutuWidget);
        RecyclerView grid = (RecyclerView) doutu.getChildAt(0);
        // The grid fills once the server's answer arrives, so the loop polls up to 250 times, 20
        // ms apart, running the main looper each time.
        for (int i = 0; i < 250 && grid.getAdapter().getItemCount() == 0; i++) {
            KeyboardHost.idle();
            Thread.sleep(20);
        }
        String first = items(grid).get(0);
        String second = items(grid).get(1);
        tap(grid, 0);
        tap(grid, 1);

        doutu.findViewById(R.id.input_emotion_doutu_widget_history).performClick();
        KeyboardHost.idle();
        View history = doutu.findViewById(R.id.input_emotion_doutu_widget_expressionlist);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        RecyclerView sent = history.findViewById(R.id.base_common_recycleview_view_recyclerView);
        // First was sent before second, so second leads the history.
        assertEquals(Arrays.asList(second, first), items(sent));

        // Sent again from the history, the older one comes first, once.
        tap(sent, 1);
        // Position 1 holds first, which moves ahead of second; the list still has only two
        // entries.
        assertEquals(Arrays.asList(first, second), items(sent));
    }
}
