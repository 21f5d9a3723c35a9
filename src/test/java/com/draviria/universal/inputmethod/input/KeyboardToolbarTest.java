/*
 * Taps each toolbar button of a running keyboard in turn and checks that the panel it opens is
 * showing. The settings grid and the clipboard open as popup windows, while the voice, translate,
 * collected-emoji and GIF panels open as views inside the keyboard window. latestPopup reads the
 * newest popup from the application's Robolectric shadow. shown looks a view up in the keyboard's
 * decor view.
 */
package com.draviria.universal.inputmethod.input;

import android.text.InputType;
import android.view.View;
import android.widget.PopupWindow;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.popwindows.SettingPopupWindow;
import com.draviria.universal.inputmethod.input.widiget.popwindows.chipboard.ClipboardWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.common.ClickUtils;
import ime.keyboard.model.KeyboardModeManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar strip above the keys of a phone's keyboard, touched by a finger where its buttons are drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KeyboardToolbarTest {

    @Before
    public void clockStartsAgain() {
        // The fast-click guard keeps its last time across tests, while each test's clock restarts.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean shown(KeyboardHost host, int id) {
        View view = host.ime.getWindow().getWindow().getDecorView().findViewById(id);
        // isShown needs every ancestor to be visible as well, so a panel inside a hidden parent
        // counts as not shown. A missing view gives false.
        return view != null && view.isShown();
    }

    @Test
    public void eachToolbarButtonOpensItsPanelWhereItIsTouched() {
        // The mode is set before the host is built, so the keyboard opens in it.
        KeyboardModeManager.getInstance().setMode(3);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);

        host.tap(R.id.clickSettingLayout);
        assertTrue(latestPopup() instanceof SettingPopupWindow && latestPopup().isShowing());

        // Each tap opens a new popup, so latestPopup now returns the clipboard window and no
        // longer the settings grid.
        host.tap(R.id.img_clipboard);
        assertTrue(latestPopup() instanceof ClipboardWindow && latestPopup().isShowing());

        host.tap(R.id.llClickVoice);
        assertTrue(shown(host, R.id.rip_view));

        host.tap(R.id.ivTrans);
        assertTrue(shown(host, R.id.et_translate));

        host.tap(R.id.clickCollectEmotion);
        assertTrue(shown(host, R.id.window_collect_emotion_emojicontainer));

        host.tap(R.id.clickgif);
        assertTrue(shown(host, R.id.window_collect_emotion_doutuWidget));
    }
}
