/*
 * Checks the first-start protocol dialog of the splash. Agreeing stores consent, marks
 * StartupState ready, starts analytics that reach a local collector, and routes on. Refusing
 * finishes the splash with nothing ready or started. The agreement flag is never set here, so each
 * test begins with the dialog showing.
 */
package com.draviria.universal.keyboard.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.setting.InputGuideActivity;
import com.google.protobuf.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.keyboard.config.ReportConfig;
import h.d.k.StartupState;
import localcollector.LocalCollector;
import net.obrinex.bigdatasdk.BigDataSDK;
import net.obrinex.bigdatasdk.proto.ProbeSdk;

/** The protocol dialog of the first start (SplashActivity), which gates the app's services. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Scans everything the collector has received for a custom-sequence record whose event type is
     * launch.
     */
    private static boolean hasLaunchRecord(LocalCollector collector) {
        for (Message m : collector.getRecords()) {
            if (m instanceof ProbeSdk.PBCustomerSequence && "launch".equals(((ProbeSdk.PBCustomerSequence) m).getEventType())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartAsksAgreeingStartsTheServicesAndRoutesAndTheNextStartAsksNoMore() throws Exception {
        LocalCollector collector = LocalCollector.start(0);
        try {
            // Points the report host at the collector, so analytics sent after agreeing arrive
            // there.
            app.getSharedPreferences("ime_share_data", 0).edit()
                    .putString(ReportConfig.KEY_REPORT_HOST_URL, collector.getBaseUrl()).commit();
            KeyboardState.set(app, false);
            Robolectric.buildActivity(SplashActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Nothing is started while the dialog waits for an answer.
            assertNull(nextStarted());

            dialog.findViewById(R.id.tvAgree).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(StartupState.instance.isReady());
            assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
            // Analytics started: the SDK reports the launch to the collector.
            for (int i = 0; i < 250 && !hasLaunchRecord(collector); i++) {
                shadowOf(BigDataSDK.getInstance().getWorkThreadHandler().getLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(hasLaunchRecord(collector));

            // A second splash finds the agreement stored. The latest dialog is still the first
            // one, and routing goes straight to the guide because the keyboard is still off.
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertSame(dialog, ShadowDialog.getLatestDialog());
            assertEquals(InputGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            collector.stop();
        }
    }

    @Test
    public void inRussianNotAgreeingClosesTheAppWithoutStoringOrRouting() {
        // The keyboard is set up, so any routing would go to the home screen; none may happen
        // after refusing.
        KeyboardState.set(app, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking tv_zh relabels the dialog, which the refuse button's text then shows.
        dialog.findViewById(R.id.tv_zh).performClick();
        TextView notAgree = dialog.findViewById(R.id.tvNotAgree);
        assertEquals("Не согласен", notAgree.getText().toString());
        notAgree.performClick();

        assertTrue(splash.get().isFinishing());
        assertFalse(StartupState.instance.isReady());
        assertNull(nextStarted());
    }
}
