/*
 * Static helpers that read device, network, package and screen facts from Android system services,
 * and open settings screens or other apps. Four static fields cache the Wi-Fi IP address, Android
 * ID, device ID and package name: each is filled on the first successful read and returned on
 * later calls without asking the system again. Only getAndroidId is synchronized. getDeviceUuid
 * builds on getAndroidId. getForegroundProcessName takes its context from BaseApp rather than from
 * a parameter.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import common.support.base.BaseApp;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    private static String cachedIpAddress;//同一部手机，ip地址不变，策略按最开始获得的为准
    private static String cachedAndroidId;
    private static String cachedDeviceId = "";
    private static String cachedPackageName;

    /**
     * Opens the settings screen by an explicit component with request code 0; if that component is
     * absent, startActivityForResult throws and the exception reaches the caller.
     */
    public static void openWirelessSettings(Activity activity) {
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        activity.startActivityForResult(intent, 0);

    }

    // 网络是否可用
    public static boolean isNetworkAvailable(Context ctx) {
        // A null context gives false; so does a device with no active network.
        boolean isAvaliable = false;
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null)
                isAvaliable = cm.getActiveNetworkInfo().isAvailable();
        }
        return isAvaliable;
    }

    /**
     * 判断是否有外部存储
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount also counts, so true does not mean the storage can be written.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Coordinates are on-screen pixels; before layout the view's width and height are 0, so the
     * rect has zero size at the view's position.
     */
    public static RectF getViewScreenRect(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    public static String nullToEmpty(String str) {
        // Both null and "" come back as "", so callers never receive null.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID only below Android 10; on 10 and above nothing is read and
     * the cache stays null, so null is returned rather than "". A null context gives "".
     */
    public static synchronized String getAndroidId(Context context) {

        try {
            if(context == null) {
                return "";
            }
            if (cachedAndroidId == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                cachedAndroidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return cachedAndroidId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppLabel(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo;
            return context.getResources().getString(applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads TelephonyManager.getDeviceId only below Android 10, so newer devices get the initial
     * "". If the read gives null, the empty check lets the next call try again; any Throwable also
     * yields "".
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        if (context == null) return "";
        if (!TextUtils.isEmpty(cachedDeviceId)) return cachedDeviceId;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    cachedDeviceId = manager.getDeviceId();
                }
            }
        } catch (Throwable e) {
            return "";
        }
        return cachedDeviceId;
    }

    /**
     * 生成设备唯一的标识号
     *
     * @return 设备的唯一标识号
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceUuid(Context context) {
        // Java string concatenation turns a null device ID, SIM serial or Android ID into "null",
        // so every part has a hash. The UUID's high 64 bits are the Android ID hash, and its low
        // bits come from the device ID hash shifted up 32 and ORed with the SIM hash.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String m_szDevIDShort = "" + tm.getDeviceId();
        String m_szSIMID = "" + tm.getSimSerialNumber();
        String m_szANID = "" + getAndroidId(context);
        long deviceId = ((long) m_szDevIDShort.hashCode() << 32) | m_szSIMID.hashCode();
        UUID uuid = new UUID(m_szANID.hashCode(), deviceId);
        return uuid.toString();
    }

    private static final String POST_NOTIFICATION_OP = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 获取当前的所有的前台应用
     *
     * @return 返回前台应用的包名。如果当前有多个前台应用，则只返回其中的一个。
     */
    private static String getForegroundProcessName() {

        // The first running process marked IMPORTANCE_FOREGROUND wins. Failing that, on Lollipop
        // or lower the result is "". Above Lollipop the usage-stats path runs.
        @SuppressLint("WrongConstant")
        ActivityManager manager = (ActivityManager) BaseApp.getAppContext()
                .getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return process.processName;
                }
            }
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return "";
        } else {
            PackageManager packageManager = BaseApp.getAppContext()
                    .getPackageManager();

            // Without an activity that answers the usage-access settings intent there is no way to
            // ask for the grant, so the method gives up with "".
            Intent usageAccessIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            List<ResolveInfo> list = packageManager.queryIntentActivities(usageAccessIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() <= 0) {
                Logger2.logInfo("ProcessUtils", "getForegroundProcessName: noun of access to usage information.");
                return "";
            }
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        BaseApp.getAppContext().getPackageName(),
                        0);
                AppOpsManager appOpsManager = (AppOpsManager) BaseApp.getAppContext()
                        .getSystemService(Context.APP_OPS_SERVICE);


                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);

                if (mode != AppOpsManager.MODE_ALLOWED) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the settings screen is started from
                    // the application context rather than from an activity.
                    usageAccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getAppContext().startActivity(usageAccessIntent);
                }

                // The mode is read again after the settings screen is requested; anything but
                // MODE_ALLOWED returns "".
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
                boolean granted1 = (mode == AppOpsManager.MODE_ALLOWED);

                if (!granted1) {
                    Logger2.logInfo("ProcessUtils", "getForegroundProcessName: refuse to device usage stats.");
                    return "";
                }

                UsageStatsManager usageStatsManager = (UsageStatsManager) BaseApp.getAppContext()
                        .getSystemService("usagestats");
                List<UsageStats> queryUsageStats = null;
                if (usageStatsManager != null) {
                    long ts = System.currentTimeMillis();
                    // The window is the last 7 days: 1000*60*60*24*7 = 604,800,000 ms, which still
                    // fits in an int.
                    queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                            ts - (1000 * 60 * 60 * 24 * 7), ts);
                }
                if (queryUsageStats == null || queryUsageStats.isEmpty()) {
                    // Unlike the other exits, which give "", a missing or empty stats list gives
                    // null.
                    return null;
                }
                // 取最近一次使用的应用
                UsageStats usageStats = null;
                for (UsageStats stats : queryUsageStats) {
                    // The strict greater-than keeps the earliest entry when two share the same
                    // last-used time.
                    if (usageStats == null || stats.getLastTimeUsed() > usageStats.getLastTimeUsed()) {
                        usageStats = stats;
                    }
                }
                return usageStats != null ? usageStats.getPackageName() : null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取运营商信息
     */
    @SuppressLint("MissingPermission")
    public static String getSubscriberId2(Context context) {
        // Returns the IMSI as given by TelephonyManager, which may be null; a null context throws.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = tm.getSubscriberId();
        return IMSI;
    }

    @SuppressLint("WifiManagerLeak")
    @SuppressWarnings("deprecation")
    public static String getWifiIpAddress(Context ctx) {
        if (!TextUtils.isEmpty(cachedIpAddress)) {
            return cachedIpAddress;
        }
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            // The int holds the address low byte first, so 0x6401A8C0 gives 192.168.1.100. The
            // final mask drops the sign bits that the arithmetic shift by 24 brings in.
            cachedIpAddress = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
            return cachedIpAddress;
        }
        return "";
    }

    public static String getMetaData(Context context, String key) {
        // Null is returned for a null argument, a missing bundle, a missing key or an unknown
        // package. Bundle.getString also gives null when the value stored under the key is not a
        // string.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info != null ? info.metaData : null;
            if (metaData != null) {
                return metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public static String getPackageName2(Context context) {
        // This cache is not synchronized, so two first calls may both query the PackageManager;
        // both store the same name.
        if (cachedPackageName != null) {
            return cachedPackageName;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            cachedPackageName = packageInfo.packageName;
            return cachedPackageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getSdkVersionNumber() {
        int sdkVersion;
        try {
            // Parses the string form of the API level, with 0 when it is not a number.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * Formats width then height, e.g. "1080x1920", from getMetrics, which may leave out system
     * bars. Any exception gives "".
     */
    public static String getScreenResolution(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels + "x" + dm.heightPixels;
        } catch (Exception ex) {
            return "";
        }
    }


    /**
     * Starts from getMetrics and then asks for the full display size by reflection. API 14 to 16
     * uses getRawWidth and getRawHeight; 17 and above uses getRealSize. A failed reflective call
     * is ignored, so the earlier values remain. The array holds width then height.
     */
    public static int[] getRealScreenSize(Context ctx) {
        int sdk = DeviceUtils.getSdkInt();

        int ret[] = new int[2];
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;

        // includes window decorations (statusbar bar/menu bar)
        if (sdk >= 14 && sdk < 17)
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                sw = (Integer) mGetRawW.invoke(display);
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                sh = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
            }

        // includes window decorations (statusbar bar/menu bar)
        if (sdk >= 17)
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                sw = realSize.x;
                sh = realSize.y;
            } catch (Exception e) {
            }

        ret[0] = sw;
        ret[1] = sh;

        return ret;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 88 is returned only when the package lookup fails.
        return 88;
    }

    /**
     * Null when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断当前的前台应用是否是指定的包名
     *
     * @param packageName 待比较的包名
     * @param ctx         上下文对象
     * @return true : 当前前台应用不是指定的包名。
     * false: 当前前台应用是指定的包名。
     */
    public static boolean isNotTopPackage(String packageName, Context ctx) {
        // With an empty task list the result is false, the same as when the package is on top.
        boolean result = false;
        //noinspection deprecation
        List<ActivityManager.RunningTaskInfo> ltInfo = ((ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (!ltInfo.isEmpty()) {
            String topPackageName = ltInfo.get(0).topActivity.getPackageName();
            result = !topPackageName.equals(packageName);
        }
        return result;
    }

    /**
     * 判断当前app是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        //noinspection deprecation
        List<ActivityManager.RunningTaskInfo> ltInfo = ((ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE)).getRunningTasks(100);
        // Looks at up to 100 tasks, not only the front one. It is true when any task has both its
        // top and base activity in this app's package.
        for (ActivityManager.RunningTaskInfo rti : ltInfo) {
            if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                if (rti.baseActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when the PackageManager gives a launch intent; any exception is printed and gives
     * false.
     */
    public static boolean hasLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = null;
        try {
            intent = pm.getLaunchIntentForPackage(packageName);
            return intent != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * @param str 检测的字符串
     * @return 字符串为null或只含空白字符时为true
     */
    private static boolean isBlank(String str) {
        // An empty string is blank too, since the loop never finds a non-whitespace character.
        if (str == null) {
            return true;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Checks only the active network, so Wi-Fi that is connected but not active gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return false;

        NetworkInfo wifiNetworkInfo = connMgr.getActiveNetworkInfo();
        if (wifiNetworkInfo == null) {
            return false;
        }
        return wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 估算一个View的尺寸
     */
    public static void measureView(View view) {
        // UNSPECIFIED in both directions lets the view take its preferred size without bounds;
        // read the result afterwards from getMeasuredWidth and getMeasuredHeight.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    /**
     * 打开其它app
     */
    public static void launchApp(Context context, String packageName) {
        // Nothing happens when the package has no launch intent. Launcher category and MAIN action
        // are added to the intent before it starts.
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setAction(Intent.ACTION_MAIN);
            context.startActivity(launchIntent);
        }
    }

}
