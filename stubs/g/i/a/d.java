/*
 * Stand-in for an outside locale library that the code names only by its obfuscated name g.i.a.d
 * (the library could not be told from its callers, and no registry reachable here serves it).
 * j(Application) is its start: it keeps the application whose locale the library manages.
 */
package g.i.a;

import android.app.Application;

public final class d {
    private static Application application;

    public static void j(Application app) {
        application = app;
    }
}
