/*
 * Runs the app end to end in one test and saves each screen as a numbered PNG. Before opening the
 * next screen it pauses the one shown, as a device would. nextStarted pops the intent the current
 * screen started, and open builds that activity and draws it. The fields current and shot are
 * shared by these helpers, so screens must be opened in order. At the end the collector's records
 * are grouped by kind and counted.
 */
package com.draviria.universal.keyboard.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import com.draviria.universal.keyboard.R;
import com.google.protobuf.Message;
import config.PreferenceKeys;
import h.d.k.StartupState;
import app.keyboard.config.ReportConfig;
import localcollector.LocalCollector;
import localserver.LocalApiServer;
import net.obrinex.bigdatasdk.BigDataSDK;
import net.obrinex.bigdatasdk.proto.ProbeSdk;

/**
 * The start command (README): opens the app as a user does, from the launcher, and follows where it routes:
 * with the keyboard not set up, the launcher opens the guide; once the keyboard is enabled and default, the
 * guide opens the home screen, and so does the launcher on the next start. Each screen is drawn to
 * target/screens/*.png and what opened is printed. At the first start the user agrees to the protocol in its
 * dialog, so the app starts its services (analytics among them); the server and the analytics collector are
 * the stand-ins on this machine, and the page views and clicks the screens tracked are printed as the
 * collector got them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File("target/screens");
    private int shot;
    /**
     * The screen opened last; open moves it to the background before building the next one.
     */
    private ActivityController<? extends Activity> current;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        System.out.println("application: " + app.getClass().getName());
        LocalApiServer server = LocalApiServer.start(0);
        LocalCollector collector = LocalCollector.start(0);
        System.out.println("server stand-in " + server.getBaseUrl() + ", collector stand-in " + collector.getBaseUrl());
        // Both addresses are stored before any activity starts, so the app uses the local servers
        // from its first screen.
        app.getSharedPreferences("ime_share_data", 0).edit()
                .putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl())
                .putString(ReportConfig.KEY_REPORT_HOST_URL, collector.getBaseUrl()).commit();

        System.out.println("-- keyboard not enabled: the user opens the app from the launcher");
        KeyboardState.set(app, false);
        // The launcher's intent for this package, reused for the second start so both starts enter
        // the same way.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, "splash");
        Dialog protocol = ShadowDialog.getLatestDialog();
        System.out.println("protocol dialog -> " + draw(protocol.getWindow().getDecorView(), "protocol").getPath());
        protocol.findViewById(R.id.tvAgree).performClick();
        // The label prints the preference key's name, but the value after it is StartupState's
        // readiness.
        System.out.println("agreed to the protocol: " + PreferenceKeys.spAgreeProtocolTag + " = " + StartupState.instance.isReady());
        Activity guide = open(nextStarted(), "guide");

        System.out.println("-- the keyboard is enabled and chosen as default");
        KeyboardState.set(app, true);
        // The broadcast makes the guide check the keyboard again; the intent it starts is popped
        // next.
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        Intent home = nextStarted();
        System.out.println(guide.getClass().getSimpleName() + (guide.isFinishing() ? " finished, opened " : " opened ")
                + home.getComponent().getShortClassName());
        Activity person = open(home, "home");

        System.out.println("-- the user opens the emoticon tab, the settings tab and the sound settings, and switches key sounds");
        person.findViewById(R.id.tab_emoticon).performClick();
        // Waits until the emoticon pager has an adapter, so the picture shows the loaded tab.
        await(() -> ((ViewPager) person.findViewById(R.id.vp_expression_pager)).getAdapter() != null);
        System.out.println("emoticon tab -> " + draw(person, "emoticon-tab").getPath());
        Thread.sleep(600); // past the tabs' fast-click window
        person.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("settings tab -> " + draw(person, "setting-tab").getPath());
        RecyclerView keyboardSettings = person.findViewById(R.id.rv_keyboard_settings);
        // The first row of the keyboard settings list starts the screen that is popped and opened
        // next as sound.
        keyboardSettings.getChildAt(0).performClick();
        Activity sound = open(nextStarted(), "sound");
        sound.findViewById(R.id.toggleSound).performClick();
        // Two clicks switch key sounds off and back on, so the setting ends as it began.
        sound.findViewById(R.id.toggleSound).performClick();
        System.out.println("key sounds switched off and on -> " + draw(sound, "sound-switched").getPath());

        System.out.println("-- the next start from the launcher, keyboard enabled and default");
        open(launch, "splash-again");
        // If the same dialog object is still the latest, the second start showed none.
        System.out.println(ShadowDialog.getLatestDialog() == protocol ? "no protocol dialog" : "a protocol dialog again");
        open(nextStarted(), "home-again");

        // Runs what the analytics SDK still has queued on its work thread, so the records below
        // include the last screens.
        shadowOf(BigDataSDK.getInstance().getWorkThreadHandler().getLooper()).idle();
        // The TreeMap keeps the printed kinds sorted by name; each key joins a record's kind with
        // its page, action, event or target.
        Map<String, Integer> got = new TreeMap<>();
        for (Message m : collector.getRecords()) {
            // Records of any other type are grouped under their protobuf message name.
            String what = m.getDescriptorForType().getName();
            if (m instanceof ProbeSdk.PBPageSequence) {
                what = "page " + ((ProbeSdk.PBPageSequence) m).getPageId() + " " + ((ProbeSdk.PBPageSequence) m).getAction();
            } else if (m instanceof ProbeSdk.PBClickSequence) {
                ProbeSdk.PBClickSequence c = (ProbeSdk.PBClickSequence) m;
                what = "click " + c.getPageId() + " " + c.getEventId() + " " + c.getTargetName();
            } else if (m instanceof ProbeSdk.PBCustomerSequence) {
                what = "custom " + ((ProbeSdk.PBCustomerSequence) m).getEventType();
            }
            // Counts repeats: a kind seen three times maps to 3 and prints with x3.
            got.merge(what, 1, Integer::sum);
        }
        System.out.println("-- the collector stand-in received " + collector.getRecords().size() + " records:");
        got.forEach((what, n) -> System.out.println("  " + what + (n > 1 ? " x" + n : "")));
        collector.stop();
        server.stop();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms between checks, about five
     * seconds, then returns whether or not the condition held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, String name) throws ClassNotFoundException, IOException {
        // The intent must name its component; the activity class is loaded from that name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen that was shown goes to the background (and away once finishing), as on a device.
        if (current != null) {
            current.pause().stop();
            // Only a finishing screen is destroyed; others stay stopped, as on a back stack.
            if (current.get().isFinishing()) current.destroy();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        Activity activity = current.get();
        // Idling runs the work posted during setup, so the drawn screen shows its first content.
        shadowOf(Looper.getMainLooper()).idle();
        File file = draw(activity, name);
        System.out.println("opened " + type.getName() + " -> " + file.getPath());
        return activity;
    }

    private File draw(Activity activity, String name) throws IOException {
        return draw(activity.getWindow().getDecorView(), name);
    }

    private File draw(View decor, String name) throws IOException {
        // The bitmap takes the decor view's laid-out size; with the configured qualifiers, 360 by
        // 640 dp at xhdpi, the screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // shot is incremented before use, so names start at 1-splash.png and count every picture
        // in the order drawn, dialogs included.
        File file = new File(dir, (++shot) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
