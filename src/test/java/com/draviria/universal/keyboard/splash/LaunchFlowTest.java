package com.draviria.universal.keyboard.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.draviria.universal.keyboard.R;

import com.draviria.universal.keyboard.main.PersonActivity;
import com.draviria.universal.keyboard.setting.InputGuideActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import language.support.util.MultiLanguageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import config.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The user has agreed to the protocol (ProtocolDialogTest: the first start), so the splash routes. */
    @Before
    public void setUp() {
        app.getSharedPreferences("ime_share_data", 0).edit().putBoolean(PreferenceKeys.spAgreeProtocolTag, true).commit();
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashSendsAUserWithoutTheKeyboardToTheGuideAndCloses() {
        KeyboardState.set(app, false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        splash.pause().stop();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashOpensTheHomeScreenAndADeepLinkItsSkinTarget() {
        KeyboardState.set(app, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PersonActivity.class.getName(), nextStarted().getComponent().getClassName());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("draviria://open?type=skin&id=5"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent opened = nextStarted();
        assertEquals(PersonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("action_type", -1));
        assertEquals(5, opened.getIntExtra("target_id", -1));

        // The home screen hands the skin target to the skin tab.
        List<String> themeCategories = new ArrayList<>();
        LiveEventBus.get("CHECK_THEME_CATEGORY", String.class).observeForever(themeCategories::add);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonActivity.TAB_SKIN, person.getCurrentTab());
        assertTrue(themeCategories.contains("5"));
    }

    @Test
    public void homeScreenOpensTheTabTheActionCodeNames() {
        KeyboardState.set(app, true);
        Intent intent = new Intent(app, PersonActivity.class).putExtra("action_type", 6);
        ActivityController<PersonActivity> person = Robolectric.buildActivity(PersonActivity.class, intent).setup();
        assertEquals(PersonActivity.TAB_SETTING, person.get().getCurrentTab());

        person.newIntent(new Intent(app, PersonActivity.class).putExtra("is_start_form_input_guide", true));
        assertEquals(PersonActivity.TAB_SKIN, person.get().getCurrentTab());
    }

    @Test
    public void guideOpensTheHomeScreenOnceTheKeyboardIsEnabledAndDefault() {
        KeyboardState.set(app, false);
        InputGuideActivity guide = Robolectric.buildActivity(InputGuideActivity.class).setup().get();
        assertEquals(null, nextStarted());

        KeyboardState.set(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        Intent opened = nextStarted();
        assertEquals(PersonActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("is_start_form_input_guide", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideStepOneOpensTheSystemListAndTheLanguageChoiceRelabelsTheSteps() {
        KeyboardState.set(app, false);
        InputGuideActivity guide = Robolectric.buildActivity(InputGuideActivity.class).setup().get();
        guide.findViewById(R.id.clGuideStepOne).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        guide.findViewById(R.id.tv_ru).performClick();
        assertEquals(3, MultiLanguageUtil.getInstance().getLanguageType());
        assertEquals("Шаг 1: включите клавиатуру", ((TextView) guide.findViewById(R.id.tvOne)).getText().toString());
    }

    @Test
    public void homeScreenSendsTheUserBackToTheGuideWhileTheKeyboardIsOff() {
        KeyboardState.set(app, false);
        Robolectric.buildActivity(PersonActivity.class).setup();
        assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
