package com.draviria.universal.inputmethod.input;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.keyboard.main.PersonActivity;
import com.draviria.universal.keyboard.setting.FontSizeActivity;
import com.draviria.universal.keyboard.setting.FontTypeActivity;
import com.draviria.universal.keyboard.setting.SoundEffectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings grid's font, key sound, font size and more-settings items, each opening its screen
 * (ARouter keeps the first application of a JVM, so this runs alone in its class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KeyboardSettingsGridTest {

    /** Opens the grid from the toolbar and taps its item at this place. */
    private static void gridItem(KeyboardHost host, int position) {
        // Past the 500 ms in which the grid closes after an item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Tapped through the keyboard's window, as a finger would, rather than with performClick.
        host.tap(R.id.clickSettingLayout);
        PopupWindow grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = grid.getContentView();
        // Laid out by hand so the grid's children exist. getChildAt matches the item position only
        // while the grid is unscrolled.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.rv_settings)).getChildAt(position).performClick();
    }

    /** The next screen of this class started; routes through the home screen arrive a little later. */
    private static Intent opened(Class<?> screen) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Up to 200 rounds, each 25 ms of looper time and 25 ms of real time, so about 5 s of
        // each. Screens of other classes are dropped along the way.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    @Test
    public void fontKeySoundFontSizeAndMoreSettingsItemsOpenTheirScreens() throws Exception {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);

        gridItem(host, 6);
        opened(FontTypeActivity.class);

        gridItem(host, 8);
        opened(SoundEffectActivity.class);

        // The font-size screen over the home screen.
        gridItem(host, 9);
        // The font-size screen is started before the home screen. opened() drops every screen
        // before its match, so swapping these two calls would lose the home screen.
        opened(FontSizeActivity.class);
        opened(PersonActivity.class);

        // The home screen on the settings tab.
        gridItem(host, 12);
        Intent moreSettings = opened(PersonActivity.class);
        PersonActivity home = Robolectric.buildActivity(PersonActivity.class, moreSettings).setup().get();
        // Item 12 must land on the settings tab, not only on the home screen.
        assertEquals(PersonActivity.TAB_SETTING, home.getCurrentTab());
    }
}
