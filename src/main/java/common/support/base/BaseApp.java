/*
 * Application class that, on creation, stores itself as a static singleton, configures toasts,
 * reads the distribution channel, loads two shared fonts, starts tracking live activities and
 * gives each process its own WebView data directory. attachBaseContext runs earlier and forces a
 * US English configuration onto the base context. Push, crash handling, dictionary tracking and
 * AppsFlyer start only through initServices, which onCreate does not call. Voice type and fonts
 * live in static fields read through static getters.
 */
package common.support.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import common.support.R;
import common.support.helper.PushHelper;

import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToast;
import com.leon.channel.helper.ChannelReaderUtil;

import app.AppContext;
import app.crash.CrashHandler;
import app.keyboard.report.KeyRecordTracker;
import app.core.common.ActivityTracker;
import app.common.NotificationHelper;
import app.common.Logger2;
import app.common.SharedPrefs;
import app.common.TraceLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class BaseApp extends MultiDexApplication {
    public static final String APP_TAG = "kiwi";
    public static int launchCount = 0;
    /**
     * Default used when ChannelReaderUtil finds no channel in onCreate.
     */
    public static String channel = "enterprise";
    /**
     * Values for voiceType; only A and C have is-checks.
     */
    public static final int VOICE_TYPE_A = 1;
    public static final int VOICE_TYPE_B = 2;
    public static final int VOICE_TYPE_C = 3;
    public static final int VOICE_TYPE_D = 4;
    public static boolean isFirstLaunch = false;
    public static boolean isRotated = false;

    public static int debugLevel;

    public static boolean isDebugEnabled;

    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    /**
     * Starts at 0, which matches none of the VOICE_TYPE constants until setVoiceType runs; the
     * stored preference is not read back here.
     */
    private static int voiceType;

    /**
     * Set in onCreate, so null before the application is created.
     */
    private static BaseApp instance;

    /**
     * 监听Activity周期
     */
    public ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only creation and destruction are forwarded, so ActivityTracker holds each activity
            // from onCreate to onDestroy.
            ActivityTracker.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.getInstance().removeActivity(activity);
        }
    };

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Unlike getInstance, this logs and then throws a NullPointerException rather than returning
     * null.
     */
    public static Context getAppContext() {
        if (instance == null) {
            Logger2.logDebug("BaseApp", "application 不能为空");
            throw new NullPointerException();
        } else {
            return instance.getApplicationContext();
        }
    }

    public static String getProcessCmdline(int pid) {
        String cmdline = null;
        BufferedReader reader = null;

        try {
            // The cmdline file holds NUL-separated arguments and normally has no newline, so
            // readLine returns it whole; trim then strips trailing NULs, which count as characters
            // at or below U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            cmdline = reader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }

            return cmdline;

        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        final int pid = android.os.Process.myPid();
        final ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfos) {
            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }

    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static int getVoiceType() {
        return voiceType;
    }

    public static Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static boolean isVoiceTypeC() {
        return voiceType == VOICE_TYPE_C;
    }

    public static boolean isVoiceTypeA() {
        return voiceType == VOICE_TYPE_A;
    }

    public static void setVoiceType(int type) {
        // Kept in memory for the getters and persisted under the VOICE_TYPE key.
        voiceType = type;
        SharedPrefs.putInt("VOICE_TYPE", type);
    }

    public void initServices() {
        PushHelper.preInit(this);
        initKeyboard();
        initDictionary();
        initAppsFlyer();
    }

    private void initKeyboard() {
        // The returned instance is not kept.
        CrashHandler.getInstance();
    }

    @Override
    public void attachBaseContext(Context base) {
        // A fresh Configuration carrying only the locale is applied through
        // createConfigurationContext, so resources resolve as US English whatever the device
        // locale; API 24 and later take a LocaleList.
        Configuration configuration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(Locale.US));
        } else {
            configuration.setLocale(Locale.US);
        }
        Context config = base.createConfigurationContext(configuration);
        super.attachBaseContext(config);
    }

    public void initDictionary() {
        KeyRecordTracker tracker = KeyRecordTracker.INSTANCE;
        // The tracker receives the application before its language is initialized.
        tracker.initTracker(this);
        tracker.initLanguage();
    }

    public void initWebViewDataDirectory() {
        // setDataDirectorySuffix exists from API 28 and must run before any WebView is created in
        // the process; a distinct suffix per process keeps their WebView data directories apart.
        // Any exception is printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = getCurrentProcessName(this);
                TraceLog.logDebug("processName=" + processName);
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initAppsFlyer() {
        String af_key = "YOUR_APPSFLYER_DEV_KEY";
        // The same key is passed to init and start; the listener only logs, and onError logs the
        // message but not the code i.
        AppsFlyerLib.getInstance().init(af_key, null, this);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().start(this, af_key,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        TraceLog.logInfoTagged("AppsFlyerLib", "激活活跃统计SDK成功");
                    }

                    @Override
                    public void onError(int i, @NonNull String s) {
                        TraceLog.logErrorTagged("AppsFlyerLib", "激活活跃统计SDK失败," + "错误==" + " " + s);
                    }
                });
    }

    @Override
    public void onCreate() {
        // instance is assigned right after super.onCreate, so getAppContext works for the
        // initializers that follow.
        super.onCreate();
        instance = this;
        // Each toast this strategy builds has its view turned 180 degrees while NotificationHelper
        // reports rotation; a null toast or view is returned unchanged.
        ToastUtils.init(this, new ToastStrategy() {
            @Override
            public IToast createToast(Application app) {
                IToast toast = super.createToast(app);
                if (NotificationHelper.INSTANCE.isRotation() && toast != null) {
                    if (toast.getView() != null) {
                        toast.getView().setRotation(180);
                    }
                }

                return toast;
            }
        });
        ToastUtils.setDebugMode(false);
        // Every toast then uses the layout_check_toast layout.
        ToastUtils.setView(R.layout.layout_check_toast);
        AppContext.init(this);
        g.i.a.d.j(this);

        // A non-empty channel from ChannelReaderUtil replaces the default.
        String channelTmp = ChannelReaderUtil.getChannel(this.getApplicationContext());
        if (!TextUtils.isEmpty(channelTmp)) {
            channel = channelTmp;
        }
        // Fonts are loaded once here and shared through the static getters, which return null
        // until onCreate has run; a missing asset makes createFromAsset throw.
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/firasans_black.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Helvetica.ttf");
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initWebViewDataDirectory();
    }

}
