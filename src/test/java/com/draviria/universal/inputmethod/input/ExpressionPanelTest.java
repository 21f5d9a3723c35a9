/*
 * Robolectric tests that drive the keyboard through a KeyboardHost and open its expression window
 * from the toolbar. They cover the emoji tab, the expression-pack tab, emoji suggestions while
 * typing and the doutu sticker tab. Each test starts a LocalApiServer in setUp and stops it in
 * tearDown, which also tears Glide down and clears FileProvider's static cache. Lists are laid out
 * by hand with laidOut so their rows exist before being clicked, and server-backed results are
 * awaited through KeyboardHost.await with a bound given per call. tapFirstSticker serves the two
 * tests that check where a tapped sticker ends up.
 */
package com.draviria.universal.inputmethod.input;

import android.content.ClipData;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionWindow;
import com.draviria.universal.inputmethod.ui.ShareImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.CacheHelper;
import app.common.ClickUtils;
import com.draviria.universal.inputmethod.input.data.Emoji;
import com.draviria.universal.inputmethod.input.data.ExpressionBottomDataItem;
import com.draviria.universal.keyboard.Screens;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;
import localserver.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expression window opened from the toolbar, and the emoji suggestions above the keys. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionPanelTest {
    /**
     * One server per test, started before any keyboard is built and stopped after the test.
     */
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        server = Screens.startServer();
        // Every test starts in keyboard mode 3 with first-letter upper case off, whatever an
        // earlier test left in these settings.
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
        // The fast-click guard (downloads) keeps its last time across tests, while each test's clock restarts.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide and FileProvider keep their folders for the process; each test has folders of its own.
        Glide.tearDown();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Bound of 250 for the server-backed steps. Waits that need other bounds (50, 1000, 1500) call
     * KeyboardHost.await directly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        KeyboardHost.await(done, 250);
    }

    /** Lays the list out so its rows exist, as on screen. */
    private static RecyclerView laidOut(View list) {
        // A RecyclerView creates its child rows only in a layout pass, so the list is measured at
        // exactly 1080 by 1200 and laid out at that size. Without this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return (RecyclerView) list;
    }

    private static EmotionWindow openFromToolbar(KeyboardHost host) {
        // Clicks the toolbar's collect-emotion button and runs the posted work, so the window
        // returned is the one now open.
        host.ime.toolBarContainer.findViewById(R.id.clickCollectEmotion).performClick();
        KeyboardHost.idle();
        return host.ime.getEmotionWindow();
    }

    @Test
    public void toolbarOpensTheEmojiTabAndATappedEmojiGoesToTheEditor() {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        // The toolbar opens on the emoji tab: its container shows and the doutu widget is gone.
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.window_collect_emotion_emojicontainer).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.window_collect_emotion_doutuWidget).getVisibility());

        laidOut(window.findViewById(R.id.rcv_emoji_list)).getChildAt(0).performClick();
        // The inserted emoji is two UTF-16 units, and the single backspace below leaves the editor
        // empty, so backspace removes it whole.
        assertEquals("\uD83D\uDE00", host.text());
        window.findViewById(R.id.input_emoji_widget_bottom_backspace).performClick();
        assertEquals("", host.text());
        // The category strip's second icon lists the animals.
        laidOut(window.findViewById(R.id.input_emoji_widget_bottom_list)).getChildAt(1).performClick();
        // A strip click swaps the emoji list's contents, so the list is laid out again before its
        // first child is clicked.
        laidOut(window.findViewById(R.id.rcv_emoji_list)).getChildAt(0).performClick();
        assertEquals("\uD83D\uDC00", host.text());
        window.findViewById(R.id.input_emoji_widget_bottom_backspace).performClick();

        // Back to the letters.
        window.findViewById(R.id.input_emoji_widget_bottom_switchmain).performClick();
        // Switching back hides the whole window and shows the key container again.
        assertEquals(View.GONE, window.getVisibility());
        assertEquals(View.VISIBLE, host.container().getVisibility());
    }

    @Test
    public void expressionTabListsTheServersPacksAndAddTouchedShowsTheAddedMark() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        // Tab 0 is the expression-pack tab. With nothing added in a fresh test, the grid fills
        // with the server's packs, exactly one page of PAGE_SIZE.
        window.switchTab(0, "");
        RecyclerView list = window.findViewById(R.id.input_emotion_expression_widget_expressionlist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(LocalApiServer.PAGE_SIZE, list.getAdapter().getItemCount());

        // Rows come from a real layout pass here, so the test waits briefly for position 0 to have
        // a view.
        KeyboardHost.await(() -> list.getLayoutManager().findViewByPosition(0) != null, 50);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.GONE, first.findViewById(R.id.iv_added).getVisibility());
        // A real touch on Add runs the widget's addPack: the server's status check, the download,
        // then the added mark.
        KeyboardHost.touch(first.findViewById(R.id.tv_add));
        // Added, the pack's cell shows the added mark where Add was.
        BooleanSupplier marked = () -> Screens.shown(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_added), 20) != null;
        await(marked);
        assertTrue(marked.getAsBoolean());

        // The strip holds it at once, under the list of packs still shown, and opens its pictures.
        RecyclerView strip = window.findViewById(R.id.input_emotion_expression_widget_list);
        // Kept to show that adding does not swap the grid to pictures. The widget's download
        // refills the strip with no follow-up, so the grid keeps the packs.
        RecyclerView.Adapter<?> packs = list.getAdapter();
        await(() -> strip.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertSame(packs, list.getAdapter());
        // A second pack goes first among the added packs, while the server keeps its own order in the strip:
        // the strip's first logo opens its own pack.
        KeyboardHost.touch(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_add));
        await(() -> strip.getAdapter().getItemCount() == 2);
        // Reads the id of the strip's first item, in the order the server returned, rather than
        // assuming it is the first pack added.
        int stripFirst = ((ExpressionBottomDataItem) ((BaseQuickAdapter<?, ?>) strip.getAdapter()).getData().get(0)).getId();
        // Touching that logo runs showPack(0), which loads pictures by the strip item's id.
        // Picture URLs containing "emoji_<id>_" show the right pack opened.
        KeyboardHost.touch(strip.getLayoutManager().findViewByPosition(0));
        await(() -> list.getAdapter() != packs && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter() != packs && list.getAdapter().getItemCount() > 0);
        assertTrue(((String) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).contains("emoji_" + stripFirst + "_"));
    }

    @Test
    public void tappedPackShowsItsPicturesUnderATitleBarWhoseAddAddsThePack() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        window.switchTab(0, "");
        RecyclerView list = window.findViewById(R.id.input_emotion_expression_widget_expressionlist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first pack cell's title, kept to compare with the detail bar and with the cached
        // pack.
        View first = laidOut(list).getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.item_keyboard_expression_grid_title)).getText().toString();
        RecyclerView.Adapter<?> packs = list.getAdapter();
        // A tap on the cell away from Add takes the widget's open branch: the pack is remembered
        // and posted, and the grid loads its pictures.
        first.performClick();
        View bar = window.findViewById(R.id.window_collect_emotion_child_title);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(name, ((TextView) bar.findViewById(R.id.window_collect_emotion_child_title_text)).getText().toString());
        // The grid has left the packs adapter once the pictures arrive.
        await(() -> list.getAdapter() != packs && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);

        bar.findViewById(R.id.tv_add).performClick();
        // The bar's Add counts as done once the cached added list is not empty. The wait allows up
        // to 1000 because it covers a download.
        KeyboardHost.await(() -> !CacheHelper.getList("expression_current_download_list", Emoji.class).isEmpty(), 1000);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.iv_added).getVisibility());
        // The first cached pack carries the name of the cell that was opened.
        assertEquals(name, CacheHelper.getList("expression_current_download_list", Emoji.class).get(0).getName());
        bar.findViewById(R.id.window_collect_emotion_child_back).performClick();
        assertEquals(View.GONE, bar.getVisibility());

        // Opened again, the tab's strip holds the added pack and the grid its pictures.
        host.ime.hideExpressionPanel();
        // After hiding and reopening, the strip and grid are checked on the view objects found at
        // the start. The strip should hold one logo for the one added pack, and the grid should
        // show pictures rather than the packs.
        openFromToolbar(host).switchTab(0, "");
        RecyclerView strip = window.findViewById(R.id.input_emotion_expression_widget_list);
        await(() -> strip.getAdapter().getItemCount() > 0 && list.getAdapter() != packs && list.getAdapter().getItemCount() > 0);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(list.getAdapter() != packs && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void typedWordShowsItsEmojiSuggestionsUnlessSwitchedOff() throws InterruptedException {
        // Suggestions are switched on before the keyboard is built. Typing "cat" attaches a
        // four-item suggestion list, waited for up to 1500.
        KeyboardSettings.putBoolean(KeyboardSettings.EMOJI_THINK, true);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.type("cat");
        View root = host.container().getRootView();
        KeyboardHost.await(() -> root.findViewById(R.id.extra_emoji_think_list) != null, 1500);
        RecyclerView list = root.findViewById(R.id.extra_emoji_think_list);
        assertEquals(4, list.getAdapter().getItemCount());

        // Switched off in the settings grid: the panel goes and typing brings none.
        KeyboardSettings.putBoolean(KeyboardSettings.EMOJI_THINK, false);
        // dismissEmojiThink removes the panel now showing, so the later check sees only what the
        // second typing brings.
        host.ime.dismissEmojiThink();
        host.type("cat");
        // Twenty-five rounds of idling and 20 ms sleeps give at least 500 ms for any background
        // lookup to post a panel before asserting there is none.
        for (int i = 0; i < 25; i++) {
            KeyboardHost.idle();
            Thread.sleep(20);
        }
        assertNull(root.findViewById(R.id.extra_emoji_think_list));
    }

    /** Opens the doutu tab and taps its first sticker as a finger does; waits until [sent]. */
    private static void tapFirstSticker(KeyboardHost host, BooleanSupplier sent) throws InterruptedException {
        EmotionWindow window = openFromToolbar(host);
        window.switchTab(1, "");
        // The sticker grid is the doutu widget's first child.
        RecyclerView grid = (RecyclerView) ((ViewGroup) window.findViewById(R.id.window_collect_emotion_doutuWidget)).getChildAt(0);
        await(() -> grid.getAdapter().getItemCount() > 0);
        View image = laidOut(grid).getChildAt(0).findViewById(R.id.item_keyboard_imgshow_gird_iv);
        long now = SystemClock.uptimeMillis();
        // DOWN then UP with the same time stamps at (1, 1) make a tap with no hold. Each event is
        // recycled once it has been dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            image.dispatchTouchEvent(event);
            event.recycle();
        }
        // The picture comes from the stand-in server through Glide's threads.
        KeyboardHost.await(sent, 1500);
    }

    @Test
    public void doutuCategoryStripShowsTheTappedCategorysStickersAndMarksIt() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        window.switchTab(1, "");
        RecyclerView grid = (RecyclerView) ((ViewGroup) window.findViewById(R.id.window_collect_emotion_doutuWidget)).getChildAt(0);
        RecyclerView strip = window.findViewById(R.id.input_emotion_doutu_widget_list);
        await(() -> grid.getAdapter().getItemCount() > 0);
        // The doutu strip has two categories, and the first is selected when the tab opens.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(laidOut(strip).getChildAt(0).isSelected());

        // Clicking the second category reloads the grid. The wait passes once the first entry
        // names sticker_3201, and the second strip item is then the selected one.
        laidOut(strip).getChildAt(1).performClick();
        await(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0).toString().contains("sticker_3201"));
        assertTrue(((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0).toString().contains("sticker_3201"));
        assertTrue(laidOut(strip).getChildAt(1).isSelected());
    }

    @Test
    public void heldStickerShowsItsPreviewUntilReleasedAndIsNotSent() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        EmotionWindow window = openFromToolbar(host);
        window.switchTab(1, "");
        RecyclerView grid = (RecyclerView) ((ViewGroup) window.findViewById(R.id.window_collect_emotion_doutuWidget)).getChildAt(0);
        await(() -> grid.getAdapter().getItemCount() > 0);
        View image = laidOut(grid).getChildAt(0).findViewById(R.id.item_keyboard_imgshow_gird_iv);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // A DOWN with no UP is a hold, and the preview popup appears within the short wait.
        image.dispatchTouchEvent(down);
        KeyboardHost.await(() -> host.ime.getexpressDetailPopWindow().isShowing(), 50);
        assertTrue(host.ime.getexpressDetailPopWindow().isShowing());

        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
        // The UP carries the down time. Awaiting a condition that never holds just idles for the
        // full bound of 25 before the check.
        image.dispatchTouchEvent(up);
        KeyboardHost.await(() -> false, 25);
        assertTrue(!host.ime.getexpressDetailPopWindow().isShowing());
        // No activity was started, so the held sticker was not sent, unlike the share screen a tap
        // opens in a plain editor.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void gifSearchShowsTheMatchingStickersAndClearShowsAllAgain() throws InterruptedException {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        // Opening the search with a query shows the doutu grid with that query in the search field
        // and one matching sticker.
        host.ime.showEmojiGifSearch("Hot 2");
        EmotionWindow window = host.ime.getEmotionWindow();
        RecyclerView grid = (RecyclerView) ((ViewGroup) window.findViewById(R.id.window_collect_emotion_doutuWidget)).getChildAt(0);
        await(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Hot 2", ((TextView) window.findViewById(R.id.tv_search)).getText().toString());

        // Clear empties the query and the grid fills again with a full page.
        window.findViewById(R.id.iv_clear).performClick();
        await(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals(LocalApiServer.PAGE_SIZE, grid.getAdapter().getItemCount());
        assertEquals("", ((TextView) window.findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void tappedStickerIsCommittedAsContentInAnEditorThatTakesImages() throws Exception {
        // A multi-line editor whose receive-content listener takes GIF and PNG. Returning null
        // tells the framework the whole payload was consumed.
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        List<ContentInfo> received = new ArrayList<>();
        host.editor.setOnReceiveContentListener(new String[]{"image/gif", "image/png"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        // The IME is started on this editor's input connection with the EditorInfo the editor
        // filled, which carries the MIME types it accepts.
        EditorInfo info = new EditorInfo();
        ((InputMethod) host.ime.onCreateInputMethodInterface()).startInput(host.editor.onCreateInputConnection(info), info);

        tapFirstSticker(host, () -> !received.isEmpty());
        ClipData clip = received.get(0).getClip();
        // The sticker arrives as a PNG behind a content URI whose authority is the app's
        // FileProvider.
        assertTrue(clip.getDescription().hasMimeType("image/png"));
        assertEquals("com.draviria.universal.keyboard.fileprovider", clip.getItemAt(0).getUri().getAuthority());
    }

    @Test
    public void elsewhereATappedStickerOpensTheShareScreen() throws Exception {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        // A plain text editor takes no images, so the tap ends in a started activity, waited for
        // through the shared helper.
        tapFirstSticker(host, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as the IME service. IMAGE_PATH points at the saved sticker file.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(new File(intent.getStringExtra("IMAGE_PATH")).isFile());
    }
}
