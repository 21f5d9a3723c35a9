/*
 * Robolectric tests of the settings tab and the screens its rows start. SettingFragment is hosted
 * in a bare AppCompatActivity, and its lists are laid out by hand so rows can be clicked by index.
 * The screens the rows start are built from the intents the host activity records. Several tests
 * run a KeyboardHost alongside to see a setting reach the live keyboard. Tests that talk to the
 * server start a LocalApiServer and stop it in finally. touch dispatches through the window's root
 * so hit-testing decides what is tapped, where performClick skips it.
 */
package com.draviria.universal.inputmethod.input;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DeviceUtils;
import app.common.SharedPrefs;
import app.picker.ImageSelector;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.about.AboutUsActivity;
import com.draviria.universal.keyboard.about.JsWebViewActivity;
import com.draviria.universal.keyboard.setting.FontTypeActivity;
import com.draviria.universal.keyboard.setting.ScreenTransSettingActivity;
import com.draviria.universal.keyboard.feedback.FeedbackActivity;
import com.draviria.universal.keyboard.setting.FontSizeActivity;
import com.draviria.universal.keyboard.setting.SettingFragment;
import com.draviria.universal.keyboard.setting.SoundEffectActivity;
import common.support.base.BaseApp;
import common.support.model.event.OnSoftVisibleEvent;
import ime.keyboard.model.KeyboardSettings;
import ime.keyboard.model.Settings;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import localserver.LocalApiServer;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settings tab and the screens it opens, against the running keyboard and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * commitNow attaches the fragment synchronously, and idling runs what its views posted before
     * the tab is returned.
     */
    private static SettingFragment openTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment tab = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        KeyboardHost.idle();
        return tab;
    }

    /**
     * Width exactly 1080 and height at most 4000 let every row of these short lists be laid out.
     * Child index then equals adapter position, with the list at its top.
     */
    private static View row(SettingFragment tab, int listId, int index) {
        RecyclerView list = tab.requireView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /** A tap at the middle of where the view is drawn, through its window; the view is on screen at a touchable size. */
    private static void touch(View view) {
        // Fails at once unless the view is shown at size 24. Then it dispatches at the view's
        // middle through the root view, so a view covering it would take the tap.
        assertNotNull(Screens.shown(view, 24));
        Screens.touch(view.getRootView()::dispatchTouchEvent, view);
    }

    @Test
    public void tabListsGroupsAndNumberRowReachesKeyboard() {
        // The number row is switched off before the keyboard is built, so the keys start without
        // it.
        SharedPrefs.putValue("SETTING_SWITCH_SHOW_NUM", false);
        KeyboardHost keyboard = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        SettingFragment tab = openTab();
        // Expected row counts of the five lists, in the same order as their ids.
        int[] lists = {R.id.rv_languages, R.id.rv_input_settings, R.id.rv_keyboard_settings, R.id.rv_translate_settings, R.id.rv_other};
        int[] sizes = {3, 4, 3, 1, 7};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(sizes[i], ((RecyclerView) tab.requireView().findViewById(lists[i])).getAdapter().getItemCount());
        }
        // A row that showed the language that cannot be switched off, bound again to the next language, can be switched.
        RecyclerView languages = tab.requireView().findViewById(R.id.rv_languages);
        // A raw Adapter type lets the test create and bind its own holder outside the list's
        // recycling.
        RecyclerView.Adapter adapter = languages.getAdapter();
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(languages, adapter.getItemViewType(0));
        adapter.bindViewHolder(recycled, 0);
        assertFalse(recycled.itemView.findViewById(R.id.toggleVibration).isEnabled());
        adapter.bindViewHolder(recycled, 1);
        assertTrue(recycled.itemView.findViewById(R.id.toggleVibration).isEnabled());

        // The live keyboard's main key view. Its private showFirstNumber flag is read by
        // reflection before and after the switch.
        Object keys = keyboard.container().getmMajorView();
        assertFalse((Boolean) ReflectionHelpers.getField(keys, "showFirstNumber"));

        // Index 3 of the input settings is the number-row switch. It updates the stored value and
        // the live keys together, with no new keyboard built.
        row(tab, R.id.rv_input_settings, 3).findViewById(R.id.toggleVibration).performClick();

        assertTrue(SharedPrefs.getBooleanOr("SETTING_SWITCH_SHOW_NUM", false));
        assertTrue((Boolean) ReflectionHelpers.getField(keys, "showFirstNumber"));
    }

    @Test
    public void russianKeyboardLanguageIsStoredAndKeyboardOpensInRussian() {
        SettingFragment tab = openTab();
        tab.requireView().findViewById(R.id.tv_language_ru).performClick();
        KeyboardHost.idle();

        // The language is stored as 3 under "save_language" (2 is the default passed to the
        // getter). A keyboard built afterwards has "ru" as its first locale.
        assertEquals(3, SharedPrefs.getInt2("save_language", 2));
        KeyboardHost keyboard = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        assertEquals("ru", keyboard.ime.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void soundOffAndPickedKeySoundAreStored() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Sound starts on, so the first toggle switches it off and hides the sound choices.
            KeyboardSettings.putBoolean("Sound", true);
            SoundEffectActivity screen = Robolectric.buildActivity(SoundEffectActivity.class).setup().get();

            screen.findViewById(R.id.toggleSound).performClick();
            assertFalse(KeyboardSettings.getBoolean("Sound"));
            assertEquals(View.GONE, screen.findViewById(R.id.llySound).getVisibility());
            // The server keeps the setting under the member id the app sends.
            await(() -> "2".equals(server.getConfig(DeviceUtils.getDeviceId(app)).get("key_sound")), 200);

            RecyclerView sounds = screen.findViewById(R.id.rv_audio_list);
            // Laid out by hand like the tab's lists, so the second row exists to click. Both the
            // chosen name and the saved sound data then record the classic sound.
            sounds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            sounds.layout(0, 0, 1080, 4000);
            sounds.getChildAt(1).performClick();
            assertEquals("NAME_SOUND_CLASSIC", SharedPrefs.getString2("cur_setting_sound_name", ""));
            assertTrue(SharedPrefs.getString2("cur_sound_setting_data", "").contains("NAME_SOUND_CLASSIC"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void fontSizeChangeReachesKeyboardTextSize() {
        KeyboardHost keyboard = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        int before = Settings.getInstance().getKeyTextSize(false);
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // isRotated is true only while the visibility event is posted and handled over 200 ms of
        // main-looper time. finally resets it for the steps that follow.
        BaseApp.isRotated = true;
        try {
            EventBus.getDefault().post(new OnSoftVisibleEvent(true));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        } finally {
            BaseApp.isRotated = false;
        }

        // The largest-size button in the IME's top bar, then the screen's back button. The stored
        // size becomes 4 (3 is the getter's default) and the key text grows.
        keyboard.ime.flyTopLayout.findViewById(R.id.tv_max_keyboard_a).performClick();
        screen.findViewById(R.id.iv_Back).performClick();
        KeyboardHost.idle();

        assertEquals(4, SharedPrefs.getInt2("wait_kb_text_size_value", 3));
        assertTrue(Settings.getInstance().getKeyTextSize(false) > before);
    }

    @Test
    public void rateUsNoOpensFeedbackWhichReachesServerWithPicture() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            SettingFragment tab = openTab();
            // Past the fast-click window that drops repeated rate-us clicks.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Row 4 of the other list opens the rate dialog; its second choice starts the feedback
            // screen from the fragment's activity.
            row(tab, R.id.rv_other, 4).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Idling lets the dialog lay out, so touch finds its option on screen.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            touch(dialog.findViewById(R.id.tvSecondDesc));

            Intent next = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            EditText content = feedback.findViewById(R.id.content_edit_text);
            touch(content);
            content.setText("Keys are too small");
            // A picture from the gallery: shown as a tile, compressed, uploaded, its URL sent with the text.
            File picture = new File(feedback.getCacheDir(), "shot.png");
            // A 40 by 30 PNG in the cache folder is the picture the gallery result will return.
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Storage permissions are granted first, so the add-picture tap goes on to start the
            // picker.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            touch(feedback.findViewById(R.id.picAddImage));
            // The picker's result is delivered by hand, with the file path under
            // ImageSelector.SELECT_RESULT, and the screen turns it into one tile.
            Intent pick = Shadows.shadowOf(feedback).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
            assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.picRecycler)).getAdapter().getItemCount());
            // page_subtitle sends the feedback.
            touch(feedback.findViewById(R.id.page_subtitle));
            await(() -> !server.getFeedback().isEmpty(), 200);
            assertEquals("Keys are too small", server.getFeedback().get(0).get("content"));
            // The first upload's key is the URL the feedback carries as pic. Its first byte marks
            // a JPEG, though the picked file was a PNG.
            Map.Entry<String, byte[]> upload = server.getUploads().entrySet().iterator().next();
            assertEquals(upload.getKey(), server.getFeedback().get(0).get("pic"));
            assertEquals((byte) 0xFF, upload.getValue()[0]); // JPEG, as Luban writes it
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherRowsOpenAboutUsAndItsPageShareClearTheCacheAndOpenCommunityLinks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo("com.draviria.universal.keyboard",
                        "com.draviria.universal.inputmethod.input.MainInputIME", "Draviria", null)));
        // A file in the cache folder, created so the clear-cache row can be seen to remove it.
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        SettingFragment tab = openTab();
        ShadowActivity host = Shadows.shadowOf(tab.requireActivity());

        // Row 1 starts About us, and its page link starts the web page screen.
        row(tab, R.id.rv_other, 1).performClick();
        Intent about = host.getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        aboutUs.findViewById(R.id.tv_about_page).performClick();
        Intent page = Shadows.shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The loading cover over the page goes once the page has loaded.
        JsWebViewActivity web = Robolectric.buildActivity(JsWebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // The loading cover shows at start; driving the shadow's chrome client to progress 100
        // hides it.
        assertTrue(web.findViewById(R.id.myloading_page_progress).isShown());
        Shadows.shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(web.findViewById(R.id.myloading_page_progress).isShown());

        // Row 2 starts a send intent carrying the share text. Row 3 then empties the cache folder,
        // and row 6 opens a link checked by its host.
        row(tab, R.id.rv_other, 2).performClick();
        Intent share = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(tab.getString(R.string.share_app_tip), share.getStringExtra(Intent.EXTRA_TEXT));

        row(tab, R.id.rv_other, 3).performClick();
        assertFalse(cached.exists());

        row(tab, R.id.rv_other, 6).performClick();
        assertEquals("t.me", host.getNextStartedActivity().getData().getHost());
    }

    @Test
    public void fontTypeRowListsTheServersFontsAndFloatingBallSwitchesReachTheBallAndItsNotification() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            SettingFragment tab = openTab();
            ShadowActivity host = Shadows.shadowOf(tab.requireActivity());
            // Row 2 of the keyboard settings starts the font list, which fills from the server
            // within a bound of 200.
            row(tab, R.id.rv_keyboard_settings, 2).performClick();
            Intent next = host.getNextStartedActivity();
            assertEquals(FontTypeActivity.class.getName(), next.getComponent().getClassName());
            FontTypeActivity fonts = Robolectric.buildActivity(FontTypeActivity.class, next).setup().get();
            RecyclerView list = fonts.findViewById(R.id.activity_font_type_recycler_view);
            await(() -> list.getAdapter().getItemCount() > 0, 200);

            // Row 0 of the translation settings starts the floating-ball settings. Switching the
            // ball on stores the flag and posts one notification.
            row(tab, R.id.rv_translate_settings, 0).performClick();
            next = host.getNextStartedActivity();
            assertEquals(ScreenTransSettingActivity.class.getName(), next.getComponent().getClassName());
            ScreenTransSettingActivity ball = Robolectric.buildActivity(ScreenTransSettingActivity.class, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            NotificationManager notifications = (NotificationManager) ball.getSystemService(Context.NOTIFICATION_SERVICE);
            touch(ball.findViewById(R.id.toggle_one));
            assertTrue(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans", false));
            assertEquals(1, Shadows.shadowOf(notifications).size());
            // The notification switch, on until switched off, takes the notification away.
            touch(ball.findViewById(R.id.toggle_two));
            assertFalse(KeyboardSettings.getBooleanWithDefault("keyboard_screen_trans_notify", true));
            assertEquals(0, Shadows.shadowOf(notifications).size());
        } finally {
            server.stop();
        }
    }
}
