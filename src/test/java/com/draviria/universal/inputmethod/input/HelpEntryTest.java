package com.draviria.universal.inputmethod.input;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.route.AppRouter;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.feedback.HelpAndFeedbackActivity;
import config.PreferenceKeys;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void keyboardsHelpEntryOpensTheHomeScreenThenTheServersQuestions() throws Exception {
        LocalApiServer server = LocalApiServer.start(0);
        try {
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                    .edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
            AppRouter.navigateToHelpFeedback(app, "helpCenter", true);
            KeyboardHost.idle();
            org.robolectric.shadows.ShadowApplication started = Shadows.shadowOf((android.app.Application) app);
            // The second route passes ARouter's interceptors off the main thread, so it comes later.
            List<String> opened = new ArrayList<>();
            Intent[] help = new Intent[1];
            await(() -> {
                for (Intent i = started.getNextStartedActivity(); i != null; i = started.getNextStartedActivity()) {
                    opened.add(i.getComponent().getClassName());
                    if (HelpAndFeedbackActivity.class.getName().equals(i.getComponent().getClassName())) help[0] = i;
                }
                return help[0] != null;
            });
            assertTrue(opened.contains("com.draviria.universal.keyboard.main.PersonActivity"));
            HelpAndFeedbackActivity screen = Robolectric.buildActivity(HelpAndFeedbackActivity.class, help[0]).setup().get();
            RecyclerView list = screen.findViewById(R.id.activity_help_feedback_recycler_view);
            await(() -> list.getAdapter().getItemCount() > 0);
        } finally {
            server.stop();
        }
    }
}
