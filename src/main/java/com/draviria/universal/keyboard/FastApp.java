/*
 * Sets up the application process. attachBaseContext first pins the app context to the US locale.
 * In the main process only, onCreate then initialises, in a fixed order, skins, routing, screen
 * metrics, utilities, keyboard preferences, an on-disk image cache and activity lifecycle
 * callbacks, and calls initServices when StartupState reports ready. The callbacks log each
 * activity transition and, when an activity stops, record a page id for it in PageRegistry. A
 * static reference to the instance is kept for callers that have no context.
 */
package com.draviria.universal.keyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.draviria.universal.keyboard.splash.SplashActivity;

import common.support.base.BaseApp;

import com.alibaba.android.arouter.launcher.ARouter;
import app.route.RouteRegistry;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import g.p.a.a.d.d1.ImageCache;
import app.util.FileUtils;
import ime.keyboard.model.KeyboardSettings;

import h.d.k.StartupState;
import app.keyboard.report.PageRegistry;
import app.common.ScreenUtils;
import app.common.DisplayUtils;
import app.common.TraceLog;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.loader.CacheDirSkinLoader;
import skin.support.loader.ZipSkinLoader;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

public class FastApp extends BaseApp {

	private static final String TAG = FastApp.class.getSimpleName();
	/**
	 * Assigned in onCreate before the main-process check, so it is set in every process once
	 * onCreate has run.
	 */
	private static FastApp instance2;

	public static FastApp getInstance2() {
		return instance2;
	}
	/**
	 * A fresh Configuration leaves its other fields undefined, so createConfigurationContext
	 * overrides only the locale and keeps the rest of the device configuration. From Android N on,
	 * the locale goes in as a LocaleList; older versions use the single-locale setter.
	 */
	@Override
	public void attachBaseContext(Context base) {
		Configuration config = new Configuration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			config.setLocales(new LocaleList(Locale.US));
		} else {
			config.setLocale(Locale.US);
		}
		super.attachBaseContext(base.createConfigurationContext(config));
	}


	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.dTag(TAG,"初始Application");
		instance2 = this;
		// Secondary processes stop here, with only the base setup and the static instance.
		if (isMainProcess()) {
			LogUtils.dTag(TAG,"初始Application isMainProcess");
			// Makes AutoSize ignore the system font scale when it scales layouts.
			AutoSizeConfig.getInstance().setExcludeFontScale(true);
			ScreenUtils.init(this, (WindowManager) getSystemService(WINDOW_SERVICE), false);
			// Preferences, the image cache and the callbacks come after the libraries. If
			// StartupState is not ready, initServices is not called from here.
			initLibraries();
			initSharedPrefs();
			initImageCache();
			registerActivityCallbacks();
			if (StartupState.instance.isReady()) {
				initServices();
			}
		}
	}

	private void registerActivityCallbacks() {
		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				TraceLog.logDebug("Created" + activity.getLocalClassName());
				TraceLog.logDebugTagged("RunState","onActivityCreated========>" +activity.getLocalClassName());
			}

			@Override
			public void onActivityStarted(Activity activity) {
				TraceLog.logDebug("Start" + activity.getLocalClassName());
				TraceLog.logDebugTagged("RunState","onActivityStarted========>"+ activity.getLocalClassName());
			}

			@Override
			public void onActivityResumed(Activity activity) {
				TraceLog.logDebug("Resumed" + activity.getLocalClassName());
				TraceLog.logDebugTagged("RunState","onActivityResumed========>"+activity.getLocalClassName());
			}

			@Override
			public void onActivityPaused(Activity activity) {
				TraceLog.logDebug("Paused" + activity.getLocalClassName());
				TraceLog.logDebugTagged("RunState","onActivityPaused========>"+ activity.getLocalClassName());
			}

			@Override
			public void onActivityStopped(Activity activity) {
				TraceLog.logDebug("Stopped" + activity.getLocalClassName());
				TraceLog.logDebug("Stopped" + activity.getClass().getSimpleName());
				TraceLog.logDebugTagged("RunState","onActivityStopped========>"+activity.getLocalClassName());
				// Matches on the simple class name, so the package is ignored. Several names share
				// one id, for example the settings screens map to setUpPage and the account
				// screens to personalPage. A name not listed leaves the current id unchanged. The
				// id is written when the activity stops, not when it resumes.
				switch (activity.getClass().getSimpleName()) {
					case "ExpressionDetailActivity":
						PageRegistry.INSTANCE.setCurrentPageId("emoticonDetailsPage");
						break;
					case "StudyPictureDetailActivity": //看图学详情
						PageRegistry.INSTANCE.setCurrentPageId("grapStuDetailsPage");
						break;
					case "StudyCommWordsDetailActivity": //看词学详情
						PageRegistry.INSTANCE.setCurrentPageId("comStuSetPage");
						break;
					case "WowSkinDetailActivity":
						PageRegistry.INSTANCE.setCurrentPageId("wowSkinDetailsPage");
						break;
					case "SkinDetailActivity": //皮肤详情
						PageRegistry.INSTANCE.setCurrentPageId("skinDetailsPage");
						break;
					case "DoutuAttemptActivity": //斗图详情
						PageRegistry.INSTANCE.setCurrentPageId("doutuDetailsPage");
						break;
					case "StudyClassSentenceActivity": //单词学习
						PageRegistry.INSTANCE.setCurrentPageId("wordsSetDetailsPage");
						break;
					case "MineWordbankActivity": //词库
						PageRegistry.INSTANCE.setCurrentPageId("thesaurusPage");
						break;
					case "HelpAndFeedbackActivity": //反馈
						PageRegistry.INSTANCE.setCurrentPageId("helpFeedbackPage");
						break;
					case "MineStudyMineDetailActivity": //我的学习集包
						PageRegistry.INSTANCE.setCurrentPageId("studyPage");
						break;
					case "FeedbackActivity": //反馈
						PageRegistry.INSTANCE.setCurrentPageId("feedbackPage");
						break;
					case "MineCommonWordsAddActivity": //常用词短语
					case "ChineseFuzzyActivity": //模糊音
					case "SoundEffectActivity": //音效
					case "SettingActivity":
					case "FontSizeActivity": //调整字号
					case "MineCommonWordsActivity": //常用词短语集合
						PageRegistry.INSTANCE.setCurrentPageId("setUpPage");
						break;
					case "SkinWeekRankActivity": //皮肤排行
						PageRegistry.INSTANCE.setCurrentPageId("skinTopPage");
						break;
					case "SkinStyleActivity": //皮肤风格
						PageRegistry.INSTANCE.setCurrentPageId("skinStylePage");
						break;
					case "StudyPicResultActivity": //看图学结果
						PageRegistry.INSTANCE.setCurrentPageId("grapStuResPage");
						break;
					case "MineScreenSettingActivity": //悬浮球设置
						PageRegistry.INSTANCE.setCurrentPageId("suspendedSettingPage");
						break;
					case "MineWithdrawalRecordActivity": //提现记录
						PageRegistry.INSTANCE.setCurrentPageId("withdrawalPage");
						break;
					case "FontTypeActivity": //字体
						PageRegistry.INSTANCE.setCurrentPageId("typefacePage");
						break;
					case "FaceTranslationActivity": //面对面翻译
						PageRegistry.INSTANCE.setCurrentPageId("faceToFacePage");
						break;
					case "StudyMineActivity": //我的学习
						PageRegistry.INSTANCE.setCurrentPageId("studyPage");
						break;
					case "ExpressionExtraActivity": //斗图表情列表
						PageRegistry.INSTANCE.setCurrentPageId("emoticonListPage");
						break;
					case "UpdateNickNameActivity": //修改昵称
					case "PersonDataActivity": //个人数据
					case "PersonCancellationCodeActivity": //验证码
					case "PersonCancellationActivity": //注销账号
						PageRegistry.INSTANCE.setCurrentPageId("personalPage");
						break;
					case "AboutUsActivity": //关于我们
						PageRegistry.INSTANCE.setCurrentPageId("aboutPage");
						break;
					case "ADActivity": //启动页
						PageRegistry.INSTANCE.setCurrentPageId("launchPage");
						break;
					case "MineSkinActivity": //我的皮肤
						PageRegistry.INSTANCE.setCurrentPageId("skinPage");
						break;
					case "SkinExtraActivity":
						PageRegistry.INSTANCE.setCurrentPageId("skinListPage");
						break;
					case "TranslationActivity": //翻译
						PageRegistry.INSTANCE.setCurrentPageId("translatePage");
						break;
					case "MineEmoticonActivity": //表情列表
						PageRegistry.INSTANCE.setCurrentPageId("expressionPage");
						break;
					case "StudyCommWordsLearnActivity": //看词组学习
						PageRegistry.INSTANCE.setCurrentPageId("comStuDetailsPage");
						break;
					case "DoutuExtraActivity": //斗图列表
						PageRegistry.INSTANCE.setCurrentPageId("doutuListPage");
						break;
					case "StudyCommWordsActivity":
						PageRegistry.INSTANCE.setCurrentPageId("comStuListPage");
						break;
					case "StudyPictureListActivity":
						PageRegistry.INSTANCE.setCurrentPageId("grapStuListPage");
						break;
					case "BrowserWebViewActivity":
						PageRegistry.INSTANCE.setCurrentPageId("browTranPage");
						break;
					case "JsWebViewActivity":
						PageRegistry.INSTANCE.setCurrentPageId("aboutPage");
						break;
					case "SkinAttemptActivity":
						PageRegistry.INSTANCE.setCurrentPageId("experiencePage");
						break;
					case "MineWithdrawalActivity":
						PageRegistry.INSTANCE.setCurrentPageId("todrawalPage");
						break;
					case "MineIncomeRecordActivity":
						PageRegistry.INSTANCE.setCurrentPageId("incomePage");
						break;
					case "LoginGuideActivity":
					case "LoginPhoneActivity":
						PageRegistry.INSTANCE.setCurrentPageId("registerPage");
						break;
					default:
						break;

				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				TraceLog.logDebug("Destroyed" + activity.getLocalClassName());
				TraceLog.logDebugTagged("RunState","onActivityDestroyed========>"+activity.getLocalClassName());
				// When the splash screen is destroyed, the id becomes launchPage, the same id
				// ADActivity sets on stop.
				if (activity instanceof SplashActivity) {
					PageRegistry.INSTANCE.setCurrentPageId("launchPage");
				}
			}

		});
	}

	private void initLibraries() {
		// The zip loader is added before the cache-dir loader, and loadSkin is called only after
		// both have been added.
		SkinCompatManager.init(this).addStrategy(new ZipSkinLoader()).addStrategy(new CacheDirSkinLoader()).loadSkin();
		RouteRegistry.register();
		ARouter.init(this);
		// Screen metrics are stored in DisplayUtils after ARouter and before
		// Utils, so code that runs later can read them.
		initScreenMetrics();
		Utils.init(this);
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Copies the resource DisplayMetrics into the static DisplayUtils fields. The last two fields
	 * receive pxToDp of the screen width and height in pixels.
	 */
	private void initScreenMetrics() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		DisplayUtils.density = metrics.density;
		DisplayUtils.dpi = metrics.densityDpi;
		DisplayUtils.screenWidthPx = metrics.widthPixels;
		DisplayUtils.screenHeightPx = metrics.heightPixels;
		DisplayUtils.scaledDensity = DisplayUtils.pxToDp(getApplicationContext(), metrics.widthPixels);
		DisplayUtils.fontScale = DisplayUtils.pxToDp(getApplicationContext(), metrics.heightPixels);
	}

	private void initSharedPrefs() {
		// initDefaults takes no preferences argument, so it is called only after getInstance has
		// received the private ime_share_data preferences.
		KeyboardSettings.getInstance(getSharedPreferences("ime_share_data", Context.MODE_PRIVATE));
		KeyboardSettings.initDefaults();
	}

	private void initImageCache() {
		// Creates the cache directory if it is missing; mkdir creates only the final path level.
		File fileDir = FileUtils.getDiskCacheDir(this);
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}
		// Image cache with 60-second connect and read timeouts, files kept 30 days. The max size
		// literal is negative once read as an int, so ImageCache sets no size limit.
		ImageCache.Builder builder = new ImageCache.Builder()
				.setPath(fileDir.getAbsolutePath())
				.setConnectTimeout(60000)
				.setReadTimeout(60000)
				.setMaxAge(30L * 24 * 60 * 60 * 1000)
				.setMaxSize(0x80000000);
		// The 30L literal keeps the max-age product in long arithmetic. 30 × 24 × 60 × 60 × 1000
		// is 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647), so an int product
		// would wrap to a negative number. build() then passes the settings to the shared
		// ImageCache instance.
		ImageCache.getInstance().init(builder.build());
	}

	/**
	 * Compares the command line of the current pid with the package name, which is the main
	 * process's name. A null command line also counts as the main process, so setup still runs
	 * when the command line cannot be read.
	 */
	private boolean isMainProcess() {
		String cmdLine = getProcessCmdline(android.os.Process.myPid());
		return cmdLine == null || cmdLine.equals(getPackageName());
	}
}
