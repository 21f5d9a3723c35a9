/*
 * Holds the Application passed to init so getContext can hand it out anywhere; getContext returns
 * null until init has run. The flags and listener are plain shared static fields.
 */
package app;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide application context and the flags the message helpers read.
 */
public class AppContext {
    public static boolean enabled;
    public static boolean isBackgroundCheck;
    public static MessageListener messageListener;

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public interface MessageListener {
        void onMessage(String message);
    }
}
