/*
 * Opens the toolbar's panels on a running keyboard and uses them as a finger would: clipboard,
 * settings grid, text tools, more candidates, voice, calculator, the overlay permission guide and
 * keyboard height. Toolbar buttons are clicked with performClick. Rows and buttons inside popups
 * go through KeyboardHost.touch, which sends a real touch through the root view and then moves the
 * clock on by 600 ms. A popup is found as the latest PopupWindow the application shadow recorded,
 * and drawnRow lays its list out so rows exist. Started activities are read from the application
 * shadow's queue of started intents.
 */
package com.draviria.universal.inputmethod.input;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.popwindows.ModifyKeyboardHeightWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.MoreCandidatesWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.SettingPopupWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow;
import com.draviria.universal.inputmethod.ui.AssistGuideHintActivity;
import com.draviria.universal.inputmethod.ui.CalculatorActivity;
import com.draviria.universal.keyboard.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.common.ClickUtils;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.KeyboardSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar's panels, opened and used on the running keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPopupsTest {

    @Before
    public void clockStartsAgain() {
        // The fast-click guard keeps its last time across tests, while each test's clock restarts.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    /**
     * Same start for every test: mode 3 with the case setting off, written before the service
     * starts.
     */
    private static KeyboardHost keyboard() {
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardSettings.putBoolean("keyboard_first_upper_case_model", false);
        return new KeyboardHost(InputType.TYPE_CLASS_TEXT);
    }

    /** Past the listener's 100 ms posts and the settings grid's 500 ms close. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static PopupWindow latestPopup() {
        // The latest popup made anywhere in the app, so the instanceof checks show which window
        // opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void layout(View root) {
        // Measured 1080 px wide and at most 1920 px high, then laid out at its measured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The row at this place of the popup's list, scrolled to and laid out by the popup's window. */
    private static View drawnRow(PopupWindow popup, int listId, int position) {
        RecyclerView list = popup.getContentView().findViewById(listId);
        list.scrollToPosition(position);
        later();
        // findViewByPosition gives the row for the adapter position even after scrolling, unlike a
        // child index; it is null if that row was not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void copiedTextIsListedInTheClipboardWindowAndTappingItCommitsIt() {
        KeyboardHost host = keyboard();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is empty; later() lets any clipboard listener's posts run before the
        // window opens.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "сәлем"));
        later();

        host.ime.toolBarContainer.findViewById(R.id.img_clipboard).performClick();
        later();
        PopupWindow popup = latestPopup();
        assertTrue(popup instanceof ClipboardWindow && popup.isShowing());
        View first = drawnRow(popup, R.id.rv_chip_items, 0);
        assertEquals("сәлем", ((TextView) first.findViewById(R.id.tv_chip_data)).getText().toString());

        // The row gets a real touch through its window, so its touch handling runs; the text is
        // committed and the window closes.
        KeyboardHost.touch(first);
        later();
        assertEquals("сәлем", host.text());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void settingsGridOpensFromTheToolbarAndItsClipboardItemOpensTheClipboard() {
        KeyboardHost host = keyboard();
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        PopupWindow settings = latestPopup();
        assertTrue(settings instanceof SettingPopupWindow && settings.isShowing());

        // Row 0 of the grid opens the clipboard window, and the grid is no longer showing.
        KeyboardHost.touch(drawnRow(settings, R.id.rv_settings, 0));
        later();
        assertTrue(latestPopup() instanceof ClipboardWindow && latestPopup().isShowing());
        assertTrue(!settings.isShowing());
    }

    @Test
    public void textToolsSelectAllThenCutEmptiesTheEditor() {
        KeyboardHost host = keyboard();
        host.type("abc");
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        // Item 10 of the grid is the text tools switch.
        KeyboardHost.touch(drawnRow(latestPopup(), R.id.rv_settings, 10));
        // tap(int) finds these ids in the keyboard's window, so the tools panel sits there once
        // the switch is on.
        host.tap(R.id.iv_choose_all);
        host.tap(R.id.iv_cut);
        // Select all, then cut, removes the whole "abc".
        assertEquals("", host.text());
        // Closed with its x, the tools are stored off, as the grid's switch then shows them.
        host.tap(R.id.iv_tools_close);
        assertTrue(!KeyboardSettings.getBoolean(KeyboardSettings.FONT_TOOLS));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The cut put the removed "abc" on the clipboard.
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moreCandidatesGridDeletesClosesOnBackAndCommitsThePickedWordOrOnEnterTheFirst() {
        KeyboardHost host = keyboard();
        // The two words that start with thi fit in the bar; the nine that start with t do not, so its arrow shows.
        host.type("thi");
        View arrow = host.ime.candidateContainer.findViewById(R.id.arrow_down_end);
        assertEquals(View.GONE, arrow.getVisibility());
        // Two deletes turn "thi" into "t", whose nine words show the arrow.
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_DEL));
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_DEL));
        host.tap(R.id.arrow_down_end);
        PopupWindow grid = latestPopup();
        assertTrue(grid instanceof MoreCandidatesWindow && grid.isShowing());
        // Delete takes the t away, emptying the editor and the grid, which back then closes.
        KeyboardHost.touch(grid.getContentView().findViewById(R.id.iv_keyBack));
        assertEquals("", host.text());
        KeyboardHost.touch(grid.getContentView().findViewById(R.id.iv_back));
        assertTrue(!grid.isShowing());

        host.type("t");
        host.tap(R.id.arrow_down_end);
        grid = latestPopup();
        // Position 8 is the ninth cell, the last of the nine words starting with t.
        View cell = drawnRow(grid, R.id.rv_candidate, 8);
        String word = ((TextView) cell.findViewById(R.id.labelTv)).getText().toString();
        assertTrue(word, word.startsWith("t") && word.length() > 1);

        KeyboardHost.touch(cell);
        // The picked word takes the place of the typed "t", so the editor holds exactly that word.
        assertEquals(word, host.text());
        assertTrue(!grid.isShowing());

        // Enter puts the first candidate in the field.
        host.tap(host.keyWithCode(KeyEvent.KEYCODE_SPACE));
        // After the space, a new "t" is typed so the grid opens again with its candidates.
        host.type("t");
        host.tap(R.id.arrow_down_end);
        grid = latestPopup();
        String first = ((TextView) drawnRow(grid, R.id.rv_candidate, 0).findViewById(R.id.labelTv)).getText().toString();
        KeyboardHost.touch(grid.getContentView().findViewById(R.id.iv_enter));
        // Enter replaces the second "t" with the grid's first word, after the space and the word
        // picked before.
        assertEquals(word + " " + first, host.text());
        assertTrue(!grid.isShowing());
    }

    @Test
    public void voiceButtonShowsTheVoicePanelAndASecondTapClosesIt() {
        KeyboardHost host = keyboard();
        host.ime.toolBarContainer.findViewById(R.id.llClickVoice).performClick();
        later();
        View decor = host.ime.getWindow().getWindow().getDecorView();
        // After one click the voice panel's view is in the keyboard window; after the second it is
        // no longer found, not merely hidden.
        assertTrue(decor.findViewById(R.id.rip_view) != null);
        host.ime.toolBarContainer.findViewById(R.id.llClickVoice).performClick();
        later();
        assertTrue(decor.findViewById(R.id.rip_view) == null);
    }

    @Test
    public void calculatorItemOfTheSettingsGridStartsTheCalculator() {
        KeyboardHost host = keyboard();
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        // Item 5 of the grid is the calculator; the router passes through the person screen first.
        KeyboardHost.touch(drawnRow(latestPopup(), R.id.rv_settings, 5));
        later();
        Intent started;
        // Started intents are taken off the queue until the calculator's is found; started is null
        // if the queue runs out first.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !CalculatorActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started != null);
    }

    @Test
    public void withoutTheOverlayPermissionTheBallItemOpensTheGuideWhoseConfirmOpensThePermissionScreen() throws Exception {
        // Overlay permission is set to denied before the keyboard starts.
        ShadowSettings.setCanDrawOverlays(false);
        KeyboardHost host = keyboard();
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        // Item 4 of the grid is the translation ball.
        KeyboardHost.touch(drawnRow(latestPopup(), R.id.rv_settings, 4));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !AssistGuideHintActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // The guide is built from the intent that was started, so it gets what the keyboard put in
        // it.
        AssistGuideHintActivity guide = Robolectric.buildActivity(AssistGuideHintActivity.class, started).setup().get();
        View confirm = Screens.shown(guide.findViewById(R.id.tv_confirm), 32);
        // Screens.shown must give back the confirm view before it can be touched.
        assertNotNull(confirm);

        // The tap goes through the guide's dispatchTouchEvent, as a real touch would.
        Screens.touch(guide::dispatchTouchEvent, confirm);
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission screen is asked for with a package: data URI naming this app.
        assertEquals("package:" + guide.getPackageName(), settings.getDataString());
    }

    /**
     * The keyboard's height as laid out; its window is put at the screen's bottom, as the system
     * does, since the height window measures the finger from the keyboard's bottom edge.
     */
    private static int laidOutHeight(KeyboardHost host) {
        View decor = host.ime.getWindow().getWindow().getDecorView();
        // The decor is laid out again first, so the total height reflects the keyboard's current
        // layout.
        layout(decor);
        int height = host.ime.getKeyboardTotalHeight();
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        // The window's top is set to 640 minus the height, so the keyboard's bottom edge is at y
        // 640.
        ReflectionHelpers.setField(attachInfo, "mWindowTop", 640 - height);
        return height;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void heightDragResizesTheKeyboardAndRevertRestoresIt() {
        KeyboardHost host = keyboard();
        // The height before the window is opened, which the drag and the revert are measured
        // against.
        int before = laidOutHeight(host);
        host.ime.toolBarContainer.findViewById(R.id.clickSettingLayout).performClick();
        later();
        // Item 7 of the grid is the keyboard height.
        KeyboardHost.touch(drawnRow(latestPopup(), R.id.rv_settings, 7));
        later();
        PopupWindow window = latestPopup();
        assertTrue(window instanceof ModifyKeyboardHeightWindow && window.isShowing());
        View handle = window.getContentView().findViewById(R.id.img_top_drag_up);
        laidOutHeight(host); // again: opening the window laid the keyboard's out anew
        // The finger goes from the keyboard's top edge 30 px down; the limits are 204 to 301 px.
        drag(handle, MotionEvent.ACTION_DOWN, 640 - before);
        // With a starting height of 250, for example, the finger goes down at y 390, moves to 405
        // and 420 and lifts at 420, and the expected height is 220, inside the 204 to 301 px
        // limits.
        drag(handle, MotionEvent.ACTION_MOVE, 640 - before + 15);
        drag(handle, MotionEvent.ACTION_MOVE, 640 - before + 30);
        drag(handle, MotionEvent.ACTION_UP, 640 - before + 30);
        later();
        // A tolerance of 4 px is allowed for the resized layout.
        assertEquals(before - 30, laidOutHeight(host), 4);

        KeyboardHost.touch(window.getContentView().findViewById(R.id.btn_revert));
        // Revert brings back the exact first height, with no tolerance.
        assertEquals(before, laidOutHeight(host));
    }

    private static void drag(View view, int action, float y) {
        // Down time and event time are both 0 and x is fixed at 10; the event goes straight to the
        // handle and is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
