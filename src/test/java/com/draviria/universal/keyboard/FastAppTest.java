/*
 * Checks what the application class sets up when Robolectric creates it, and what its lifecycle
 * callbacks record. The first test reads back the singleton accessors and two settings defaults in
 * ime_share_data. It also reads the display metrics copied into DisplayUtils and checks that no
 * CrashHandler is installed yet. The second test drives small activities nested here through stop
 * and destroy. After each step it reads PageRegistry's current page id and ActivityTracker's
 * current activity.
 */
package com.draviria.universal.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.draviria.universal.keyboard.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.DisplayUtils;
import app.crash.CrashHandler;
import app.core.common.ActivityTracker;
import app.keyboard.report.PageRegistry;
import common.support.base.BaseApp;
import ime.keyboard.model.KeyboardSettings;

@RunWith(RobolectricTestRunner.class)
public class FastAppTest {

    /** Simple names FastApp's page mapping knows, and one it does not. */
    public static class FeedbackActivity extends Activity {}
    public static class FontTypeActivity extends Activity {}
    /**
     * Its stop and destroy must leave the previously recorded page id unchanged.
     */
    public static class UnnamedActivity extends Activity {}

    @Test
    public void applicationStartsWithSettingsDefaultsAndScreenMetrics() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the application class itself, so both accessors must return
        // that same object.
        assertSame(app, FastApp.getInstance2());
        assertSame(app, BaseApp.getInstance());

        SharedPreferences prefs = app.getSharedPreferences("ime_share_data", Context.MODE_PRIVATE);
        // A default of false makes this fail unless the app wrote true during startup.
        assertTrue(prefs.getBoolean(KeyboardSettings.KEY_SETTING_SWITCH_CLIPBOARD, false));
        // Delta 0 requires exactly 16. The 0f default means a missing key fails the check.
        assertEquals(16f, prefs.getFloat("wait_input_text_size_value", 0f), 0f);

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // DisplayUtils holds copies taken at startup, compared field by field with the live
        // metrics.
        assertEquals(metrics.widthPixels, DisplayUtils.screenWidthPx);
        assertEquals(metrics.heightPixels, DisplayUtils.screenHeightPx);
        assertEquals(metrics.densityDpi, DisplayUtils.dpi);
        assertEquals(metrics.density, DisplayUtils.density, 0f);

        // Until the protocol is agreed to, the outside services stay off.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void stoppedActivitySetsItsPageIdAndSplashDestroyedSetsLaunchPage() {
        // A known starting id shows that each later id was written by a stop and not left over
        // from earlier.
        PageRegistry.INSTANCE.setCurrentPageId("start");
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        assertSame(feedback.get(), ActivityTracker.getInstance().getCurrentActivity());
        // Only stopped, not destroyed, so the page id must be written on stop.
        feedback.stop();
        assertEquals("feedbackPage", PageRegistry.INSTANCE.getCurrentPageId());

        Robolectric.buildActivity(FontTypeActivity.class).setup().stop();
        assertEquals("typefacePage", PageRegistry.INSTANCE.getCurrentPageId());

        ActivityController<UnnamedActivity> unnamed = Robolectric.buildActivity(UnnamedActivity.class).setup();
        // An unmapped class keeps the previous id. After its destroy, the tracker no longer
        // reports it as the current activity.
        unnamed.stop().destroy();
        assertEquals("typefacePage", PageRegistry.INSTANCE.getCurrentPageId());
        assertNotSame(unnamed.get(), ActivityTracker.getInstance().getCurrentActivity());

        // The splash is created and destroyed but never stopped, so launchPage can only come from
        // its destroy.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        assertEquals("launchPage", PageRegistry.INSTANCE.getCurrentPageId());
    }
}
