/*
 * Hands ARouter a route table built at run time. register() reaches LogisticsCenter's
 * register(String) by reflection and passes it ARouter's own table names and then this class's
 * name. As the root table, this class maps three group names to nested group classes. Each group
 * class fills its routes through loadGroup, which filters ROUTES by the path's first segment and
 * resolves each activity class by name. After one successful run, later register() calls return at
 * once.
 */
package app.route;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * ARouter's route table for the app's @Route activities. In an APK, ARouter's annotation processor writes
 * these tables and its Gradle plugin registers them; here register() hands them to ARouter the way the
 * plugin does (LogisticsCenter.register, before ARouter.init), together with ARouter's own tables. A route
 * whose activity is not built is left out, so navigating to it reports it lost.
 */
public final class RouteRegistry implements IRouteRoot {

    /** Path and activity of each @Route in the tree. */
    private static final String[][] ROUTES = {
            {"/main/person", "com.draviria.universal.keyboard.main.PersonActivity"},
            {"/main/inputguide", "com.draviria.universal.keyboard.setting.InputGuideActivity"},
            {"/main/mine/emoticon", "com.draviria.universal.keyboard.mine.MineEmoticonActivity"},
            {"/main/expressdetail", "com.draviria.universal.keyboard.emoticon.ExpressionDetailActivity"},
            {"/main/about/webview", "com.draviria.universal.keyboard.about.JsWebViewActivity"},
            {"/main/helpandfeedback", "com.draviria.universal.keyboard.feedback.HelpAndFeedbackActivity"},
            {"/main/fonttype", "com.draviria.universal.keyboard.setting.FontTypeActivity"},
            {"/setting/screensetting", "com.draviria.universal.keyboard.setting.ScreenTransSettingActivity"},
            {"/keyborad/calculator", "com.draviria.universal.inputmethod.ui.CalculatorActivity"},
            {"/keyborad/input/inputmode", "com.draviria.universal.inputmethod.ui.InputModeActivity"},
            {"/keyborad/check/screenclose", "com.draviria.universal.inputmethod.ui.CheckScreenCloseActivity"},
            {"/keyborad/assist/openhint", "com.draviria.universal.inputmethod.ui.AssistGuideHintActivity"},
    };

    /**
     * Registered before this class's own name, in this order, each passed to LogisticsCenter
     * unchanged as a class name.
     */
    private static final String[] ARouterTables = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    /**
     * Set only after every registration call has returned. A call that throws leaves it false, so
     * the next register() starts again from the first table.
     */
    private static boolean registered;

    /** Registers the tables; call before ARouter.init. */
    public static synchronized void register() {
        if (registered) return;
        try {
            // getDeclaredMethod with setAccessible lets the call go through whatever the method's
            // access. The null receiver given to invoke works only if the method is static.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ARouterTables) {
                register.invoke(null, table);
            }
            // This class's name goes last, after ARouter's tables, and is passed as a class name
            // just like them.
            register.invoke(null, RouteRegistry.class.getName());
            registered = true;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, whether the method is absent or the call itself throws,
            // surfaces as an unchecked IllegalStateException that keeps the cause.
            throw new IllegalStateException("ARouter route registration", e);
        }
    }

    /**
     * Each key is the first path segment its group's routes share, so "/keyborad/calculator" falls
     * to KeyboardGroup. A ROUTES path whose first segment is none of these three keys belongs to
     * no group.
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> groups) {
        groups.put("main", MainGroup.class);
        groups.put("keyborad", KeyboardGroup.class);
        groups.put("setting", SettingGroup.class);
    }

    /**
     * Adds every ROUTES entry whose path begins with "/" + group + "/". For "main" that takes
     * "/main/person" and "/main/about/webview". The trailing slash stops a group from matching a
     * longer segment that merely starts with its name. A repeated path would overwrite the earlier
     * entry in the map.
     */
    private static void loadGroup(String group, Map<String, RouteMeta> routes) {
        for (String[] route : ROUTES) {
            if (!route[0].startsWith("/" + group + "/")) continue;
            try {
                // Class.forName also initializes the class. A name that does not resolve skips
                // only that route, so the rest of the group still loads.
                Class<?> activity = Class.forName(route[1]);
                routes.put(route[0], RouteMeta.build(RouteType.ACTIVITY, activity, route[0], group, -1, Integer.MIN_VALUE));
            } catch (ClassNotFoundException e) {
                // not built yet
            }
        }
    }

    /**
     * The three group classes differ only in the group name they pass. Each name must equal its
     * key in loadInto and the first segment of its paths.
     */
    public static final class MainGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> routes) {
            loadGroup("main", routes);
        }
    }

    public static final class KeyboardGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> routes) {
            loadGroup("keyborad", routes);
        }
    }

    public static final class SettingGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> routes) {
            loadGroup("setting", routes);
        }
    }
}
