/*
 * One Robolectric test of two ARouter navigations through AppRouter, with a LocalApiServer serving
 * the help screen's questions. The help navigation opens PersonActivity and then
 * HelpAndFeedbackActivity. Started intents are drained from the application shadow until the help
 * intent appears, then the help screen is built from it and awaited until its list fills. The
 * screen-setting navigation is checked the same way; its path "/setting/screensetting" is one of
 * RouteRegistry's routes in the setting group.
 */
package com.draviria.universal.inputmethod.input;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.route.AppRouter;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.feedback.HelpAndFeedbackActivity;
import com.draviria.universal.keyboard.setting.ScreenTransSettingActivity;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The keyboard's help entry (ARouter keeps the first application, so this runs alone in its JVM). */
@RunWith(RobolectricTestRunner.class)
public class HelpEntryTest {
    @Test
    public void keyboardsHelpEntryOpensTheHomeScreenThenTheServersQuestions() throws Exception {
        LocalApiServer server = Screens.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Idling lets the main-thread part of the navigation run before polling starts.
            AppRouter.navigateToHelpFeedback(app, "helpCenter", true);
            KeyboardHost.idle();
            org.robolectric.shadows.ShadowApplication started = Shadows.shadowOf((android.app.Application) app);
            // The second route passes ARouter's interceptors off the main thread, so it comes later.
            List<String> opened = new ArrayList<>();
            // A one-slot array lets the polling lambda record the intent, since a lambda may
            // capture only effectively final locals.
            Intent[] help = new Intent[1];
            await(() -> {
                // getNextStartedActivity removes each intent it returns, so every poll drains all
                // queued starts and keeps their class names. This catches the home screen
                // whichever poll it arrives in.
                for (Intent i = started.getNextStartedActivity(); i != null; i = started.getNextStartedActivity()) {
                    opened.add(i.getComponent().getClassName());
                    if (HelpAndFeedbackActivity.class.getName().equals(i.getComponent().getClassName())) help[0] = i;
                }
                return help[0] != null;
            }, 200);
            assertTrue(opened.contains("com.draviria.universal.keyboard.main.PersonActivity"));
            // Built from the captured intent, so the help screen gets the extras the navigation
            // set.
            HelpAndFeedbackActivity screen = Robolectric.buildActivity(HelpAndFeedbackActivity.class, help[0]).setup().get();
            RecyclerView list = screen.findViewById(R.id.activity_help_feedback_recycler_view);
            await(() -> list.getAdapter().getItemCount() > 0, 200);

            // The screen-translation settings, in the routes' setting group, open over the home screen too.
            AppRouter.navigateToScreenSetting(app);
            boolean[] ball = new boolean[1];
            await(() -> {
                for (Intent i = started.getNextStartedActivity(); i != null; i = started.getNextStartedActivity()) {
                    // OR-ing keeps a match from an earlier poll while later polls drain further
                    // intents.
                    ball[0] |= ScreenTransSettingActivity.class.getName().equals(i.getComponent().getClassName());
                }
                return ball[0];
            }, 200);
        } finally {
            // The server stops even when an assertion fails.
            server.stop();
        }
    }
}
