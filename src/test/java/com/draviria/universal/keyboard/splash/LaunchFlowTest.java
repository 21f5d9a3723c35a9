/*
 * Drives the app's routing between the splash, the input-method guide and the home screen under
 * Robolectric, and checks where each one leads. A test first sets the keyboard state and builds an
 * activity. nextStarted then runs posted main-thread work and pops the intent that activity
 * started. That intent is fed into a new PersonActivity, or delivered with newIntent to one
 * already built, so later steps see what the earlier screen chose.
 */
package com.draviria.universal.keyboard.splash;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draviria.universal.keyboard.R;

import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.main.PersonActivity;
import com.draviria.universal.keyboard.setting.FontSizeActivity;
import com.draviria.universal.keyboard.setting.InputGuideActivity;
import common.support.helper.PushHelper;
import config.PreferenceKeys;
import localserver.LocalApiServer;

import language.support.util.MultiLanguageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import config.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The user has agreed to the protocol (ProtocolDialogTest: the first start), so the splash routes. */
    @Before
    public void setUp() {
        // commit writes the flag at once, so it is stored before the splash reads it; Robolectric
        // resets app state between tests, which is why this runs before every test.
        app.getSharedPreferences("ime_share_data", 0).edit().putBoolean(PreferenceKeys.spAgreeProtocolTag, true).commit();
    }

    /**
     * Idles the main looper so routing posted there runs, then removes and returns one started
     * intent, or null when nothing was started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashSendsAUserWithoutTheKeyboardToTheGuideAndCloses() {
        KeyboardState.set(app, false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Moving the splash to the background does not finish it; finishing must already have been
        // requested when it routed.
        splash.pause().stop();
        assertTrue(splash.get().isFinishing());
    }

    private Intent link(String type, String id) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("draviria://open?type=" + type + "&id=" + id));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent opened = nextStarted();
        assertEquals(PersonActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void splashOpensTheHomeScreenAndEachDeepLinkItsPageAndCategory() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            KeyboardState.set(app, true);
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(PersonActivity.class.getName(), nextStarted().getComponent().getClassName());

            // skin: the skin tab's themes, on the link's category (the stand-in's theme categories are 10000, 2).
            ActivityController<PersonActivity> home = Robolectric.buildActivity(PersonActivity.class, link("skin", "2")).setup();
            PersonActivity person = home.get();
            assertEquals(PersonActivity.TAB_SKIN, person.getCurrentTab());
            ViewPager themes = person.findViewById(R.id.viewPager);
            // Category 2 is the second of the two theme categories, so the expected page index is
            // 1.
            await(() -> themes.getAdapter() != null && themes.getCurrentItem() == 1, 400);

            // emoji: the emoticon tab on the link's category (21, 22).
            home.newIntent(link("emoji", "22"));
            // newIntent delivers each further link to the same PersonActivity instead of building
            // another, so the views looked up here stay valid for later checks.
            assertEquals(PersonActivity.TAB_EMOTICON, person.getCurrentTab());
            ViewPager packs = person.findViewById(R.id.vp_expression_pager);
            // The emoticon pager must hold both categories, 21 and 22, and show the second, index
            // 1.
            await(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 2 && packs.getCurrentItem() == 1, 400);

            // diy: the skin tab's backgrounds on the link's category (11, 12); yanSkin: back on its themes.
            home.newIntent(link("diy", "12"));
            assertEquals(PersonActivity.TAB_SKIN, person.getCurrentTab());
            ViewPager backgrounds = person.findViewById(R.id.viewPage);
            // The backgrounds pager is shown in place of the themes one, so visibility is checked
            // with the page; category 12 is index 1 of 11 and 12.
            await(() -> backgrounds.isShown() && backgrounds.getAdapter() != null && backgrounds.getCurrentItem() == 1, 400);
            home.newIntent(link("yanSkin", "10000"));
            // Category 10000 is the first theme category, so after the yanSkin link the themes
            // pager is back on index 0 and the backgrounds are hidden.
            await(() -> themes.isShown() && !backgrounds.isShown() && themes.getCurrentItem() == 0, 400);

            home.newIntent(link("mine", ""));
            assertEquals(PersonActivity.TAB_SETTING, person.getCurrentTab());

            // A push's outside link: the home screen opens it in the browser.
            Intent push = new Intent(app, SplashActivity.class).putExtra("type", "2").putExtra("content", "https://example.org/news");
            // A type 2 push carries an outside address in its content extra, and the splash routes
            // it to the home screen like a link.
            Robolectric.buildActivity(SplashActivity.class, push).setup();
            // The first pop is the splash's intent to the home screen; delivering it makes the
            // home screen start the view intent popped next.
            home.newIntent(nextStarted());
            Intent web = nextStarted();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("https://example.org/news", web.getDataString());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a type 3 push whose content is the page number as text.
     */
    private Intent push(int page) {
        return new Intent(app, SplashActivity.class).putExtra("type", "3")
                .putExtra("content", String.valueOf(page)).putExtra("jump_id", "0");
    }

    @Test
    public void pushPagesOpenTheSettingsTabAndTheFontSizeScreen() {
        KeyboardState.set(app, true);
        Robolectric.buildActivity(SplashActivity.class, push(PushHelper.SETTING_PAGE_TYPE)).setup();
        ActivityController<PersonActivity> person = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup();
        assertEquals(PersonActivity.TAB_SETTING, person.get().getCurrentTab());

        // The flag the guide sets when it opens the home screen selects the skin tab, moving away
        // from the settings tab the push chose.
        person.newIntent(new Intent(app, PersonActivity.class).putExtra("is_start_form_input_guide", true));
        assertEquals(PersonActivity.TAB_SKIN, person.get().getCurrentTab());

        Robolectric.buildActivity(SplashActivity.class, push(PushHelper.SETTING_SIZE_PAGE_TYPE)).setup();
        // The font-size screen is started over the home screen (the latest started comes first).
        assertEquals(FontSizeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second pop is the home-screen intent started before the font-size screen; delivered
        // to the open home screen, it selects the settings tab again.
        person.newIntent(nextStarted());
        assertEquals(PersonActivity.TAB_SETTING, person.get().getCurrentTab());
    }

    @Test
    public void guideOpensTheHomeScreenOnceTheKeyboardIsEnabledAndDefault() {
        KeyboardState.set(app, false);
        InputGuideActivity guide = Robolectric.buildActivity(InputGuideActivity.class).setup().get();
        assertEquals(null, nextStarted());

        // The state changes before the broadcast, which is delivered when nextStarted idles the
        // main looper; only then does the guide route.
        KeyboardState.set(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        Intent opened = nextStarted();
        assertEquals(PersonActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("is_start_form_input_guide", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideStepOneOpensTheSystemList() {
        KeyboardState.set(app, false);
        InputGuideActivity guide = Robolectric.buildActivity(InputGuideActivity.class).setup().get();
        guide.findViewById(R.id.clGuideStepOne).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void languageChosenInTheGuideLabelsTheGuideTheHomeScreenAndTheSettingsTab() {
        // The arrays run in parallel by language index: index 0 is tv_ru with type 3 and index 1
        // is tv_kk with type 2, and each row of expected labels belongs to that index.
        int[] choices = {R.id.tv_ru, R.id.tv_kk};
        int[] types = {3, 2};
        int[] tabs = {R.id.tab_skin, R.id.tab_emoticon, R.id.tab_setting};
        int[] titles = {R.id.tv_setting, R.id.tv_language_title, R.id.tv_input_title, R.id.tv_keyboard_title,
                R.id.tv_translate_title, R.id.tv_other_title};
        String[] steps = {"Шаг 1: включите клавиатуру", "1-қадам: пернетақтаны қосыңыз"};
        String[][] tabLabels = {{"Оформление", "Смайлики", "Настройки"}, {"Безендіру", "Смайликтер", "Баптаулар"}};
        String[][] settingTitles = {{"Настройки", "Язык клавиатуры", "Ввод", "Клавиатура", "Перевод", "Другое"},
                {"Баптаулар", "Пернетақта тілі", "Енгізу", "Пернетақта", "Аударма", "Басқа"}};
        for (int lang = 0; lang < choices.length; lang++) {
            // Each round turns the keyboard off again, so the new guide stays open for a language
            // to be chosen.
            KeyboardState.set(app, false);
            InputGuideActivity guide = Robolectric.buildActivity(InputGuideActivity.class).setup().get();
            guide.findViewById(choices[lang]).performClick();
            assertEquals(types[lang], MultiLanguageUtil.getInstance().getLanguageType());
            assertEquals(steps[lang], text(guide, R.id.tvOne));

            KeyboardState.set(app, true);
            app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
            PersonActivity person = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
            for (int i = 0; i < tabs.length; i++) assertEquals(tabLabels[lang][i], text(person, tabs[i]));
            person.findViewById(R.id.tab_setting).performClick();
            // Idling after the tab click lets the settings tab finish setting up before its titles
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < titles.length; i++) assertEquals(settingTitles[lang][i], text(person, titles[i]));
        }
    }

    @Test
    public void homeScreenSendsTheUserBackToTheGuideWhileTheKeyboardIsOff() {
        KeyboardState.set(app, false);
        // With the keyboard off, starting the home screen alone is enough to send the user to the
        // guide.
        Robolectric.buildActivity(PersonActivity.class).setup();
        assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
