/*
 * Stand-in for an outside locale library that the code names only by its obfuscated name g.i.a.d
 * (the library could not be told from its callers, and no registry reachable here serves it).
 * j(Application) is its start: it keeps the application whose locale the library manages; a(Context)
 * gives a screen's base context that application's locale.
 */
package g.i.a;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public final class d {
    private static Application application;

    public static void j(Application app) {
        application = app;
    }

    public static Context a(Context base) {
        if (application == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(application.getResources().getConfiguration().getLocales().get(0));
        return base.createConfigurationContext(config);
    }
}
