package com.draviria.universal.keyboard.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): opens the app as a user does, from the launcher, and follows where it routes:
 * with the keyboard not set up, the launcher opens the guide; once the keyboard is enabled and default, the
 * guide opens the home screen, and so does the launcher on the next start. Each screen is drawn to
 * target/screens/*.png and what opened is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        System.out.println("application: " + app.getClass().getName());

        System.out.println("-- keyboard not enabled: the user opens the app from the launcher");
        KeyboardState.set(app, false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, "splash");
        Activity guide = open(nextStarted(), "guide");

        System.out.println("-- the keyboard is enabled and chosen as default");
        KeyboardState.set(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        Intent home = nextStarted();
        System.out.println(guide.getClass().getSimpleName() + (guide.isFinishing() ? " finished, opened " : " opened ")
                + home.getComponent().getShortClassName());
        open(home, "home");

        System.out.println("-- the next start from the launcher, keyboard enabled and default");
        open(launch, "splash-again");
        open(nextStarted(), "home-again");
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, String name) throws ClassNotFoundException, IOException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(dir, (++shot) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("opened " + type.getName() + " -> " + file.getPath());
        return activity;
    }
}
