/*
 * Static helpers that start app screens through ARouter by path, adding extras and Intent flags to
 * a Postcard before calling navigation. Many helpers first open the "/main/person" home screen and
 * open a second page from its NavCallback.onArrival, so that page lands on top of home. The guide
 * helpers post a LiveBus event before they navigate. openPage, openSettingSizePage and openWebPage
 * turn push page types and URLs into these routes. No instance state is kept, and each call builds
 * a fresh Postcard.
 */
package app.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import common.support.R;
import common.support.helper.PushHelper;
import common.support.model.AdListData;
import common.support.model.AdReportContentData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draviria.universal.keyboard.setting.FontSizeActivity;

import app.prefs.LiveBus;

public class AppRouter {

    private static long lastTime;

    private static String TAG = "a";

    /**
     * Returns the tag that the navigation logs in navigateToInputSetting use.
     */
    public static String getTag() {
        return TAG;
    }

    public static void navigateToKeyboardGuide(Context context, Bundle bundle) {
        // FLAG_ACTIVITY_NEW_TASK lets the route start from a Context that is not an Activity,
        // which Android requires when starting an activity from such a Context.
        ARouter.getInstance().build("/keyborad/permission/guide").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    @SuppressLint("WrongConstant")
    public static void navigateToAdPage(Context context, AdListData adData, String packageNames, String inputType,
                                        boolean hasReportClickData, String action, String type, String id, AdReportContentData reportContentData) {
        // hasReportClickData travels as IS_VIDEO and packageNames as AD_PATH; these keys must
        // match the ones the receiving page reads, and the two animations are attached as the
        // transition.
        ARouter.getInstance().build("/keyborad/ad").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withParcelable("AD_DATA", adData)
                .withString("AD_PATH", packageNames).withString("AD_POSITION", inputType)
                .withBoolean("IS_VIDEO", hasReportClickData).withString("INTENT_ACTION", action)
                .withString("INTENT_TYPE", type).withString("INTENT_ID", id)
                .withParcelable("ADREPORT_CONTENTDATA", reportContentData)
                .withTransition(R.anim.anim_ad_back_fade_in, R.anim.anim_ad_back_fade_out).navigation(context);
    }

    @SuppressLint("WrongConstant")
    public static void navigateToScreenCloseGuide(Context context) {
        // The finish event is posted before navigation starts; CLEAR_TASK combined with NEW_TASK
        // empties the target task, so the guide starts as its root.
        LiveBus.INSTANCE.postTyped("CHECK_SCREEN_GUIDE_FINISH", true, Boolean.class);
        ARouter.getInstance().build("/keyborad/check/screenclose").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context);
    }

    @SuppressLint("WrongConstant")
    public static void navigateToAssistGuide(Context context, boolean hasReportClickData, int assistAction, int assistFrom) {
        LiveBus.INSTANCE.postTyped("ASSIST_GUIDE_FINISH", true, Boolean.class);
        ARouter.getInstance().build("/keyborad/assist/openhint").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("is_guide_hint", hasReportClickData).withInt("guide_type", assistAction)
                .withInt("guide_from", assistFrom).navigation(context);
    }

    @SuppressLint("WrongConstant")
    public static void navigateToCalculator(Context context, String inputType) {
        // Two-step launch: the calculator is opened only in onArrival, after the home screen route
        // has been started, with NEW_TASK and CLEAR_TASK and with inputType as action_from.
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build("/keyborad/calculator").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withString("action_from", inputType).navigation(context);
            }
        });
    }

    public static void navigateToExpressDetail(Context context, String inputType, int keyboardType) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // keyboardType is sent as the expressId extra; openPage passes its targetId here
                // for a pack detail push.
                ARouter.getInstance().build("/main/expressdetail").withString("action_from", inputType)
                        .withInt("expressId", keyboardType).navigation(context);
            }
        });
    }

    public static void navigateToFontType(Context context, int editorId, int rootViewId) {
        // The home screen gets both editorId and rootViewId; the font type page receives only
        // target_id and is started without extra flags.
        ARouter.getInstance().build("/main/person").withInt("action_type", editorId).withInt("target_id", rootViewId)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build("/main/fonttype").withInt("target_id", rootViewId).navigation(context);
            }
        });
    }

    public static void navigateToHelpFeedback(Context context, String childrenImg, boolean toast) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            public void onArrival(Postcard postcard) {
                // Unlike the other second steps, this navigation passes no Context to ARouter.
                ARouter.getInstance().build("/main/helpandfeedback").withString("action_from", childrenImg)
                        .withBoolean("COMMON_QUESTION_TYPE", toast).navigation();
            }
        });
    }

    public static void navigateToInputGuide(Context context) {
        ARouter.getInstance().build("/main/inputguide").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToInputMode(Context context, boolean hasReportClickData) {
        // hasReportClickData is sent as the isFirst extra.
        ARouter.getInstance().build("/keyborad/input/inputmode").withBoolean("isFirst", hasReportClickData).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    public static void navigateToKeyboardPermission(Context context) {
        ARouter.getInstance().build("/main/keyboard/permission").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToLogin(Context context) {
        // is_route_intercept true goes out as an extra, as it also does in navigateToInputSetting,
        // navigateToAboutWebview and navigateToAboutPage.
        ARouter.getInstance().build("/account/login").withBoolean("is_route_intercept", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static Postcard getPersonPostcard() {
        // Returned unsent, so the caller can add extras or a callback and then call navigation
        // itself.
        return ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void navigateToPerson(Context context) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToPersonAction(Context context, int p11) {
        // openPage passes 4 here for the settings push; navigateToPersonTarget carries the same
        // action_type key plus a target_id.
        ARouter.getInstance().build("/main/person").withInt("action_type", p11).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToPersonTarget(Context context, int o, int i) {
        ARouter.getInstance().build("/main/person").withInt("action_type", o).withInt("target_id", i)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    @SuppressLint("WrongConstant")
    public static void navigateToPersonTargetNewTask(Context context, int o, int i) {
        // Differs from navigateToPersonTarget only in adding CLEAR_TASK, which empties the task
        // before home starts.
        ARouter.getInstance().build("/main/person").withInt("action_type", o).withInt("target_id", i)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context);
    }

    public static void navigateToOutWeb(Context context, String outWebUrl) {
        // action_type 7 together with outweb_url hands the URL to the home screen instead of to a
        // separate web route.
        ARouter.getInstance().build("/main/person").withInt("action_type", 7).withString("outweb_url", outWebUrl).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToEmoticon(Context context, boolean doutuEnabled, String actionFrom) {
        // doutuEnabled travels as is_doutu and actionFrom as action_from to the emoticon page.
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build("/main/mine/emoticon").withString("action_from", actionFrom)
                        .withBoolean("is_doutu", doutuEnabled).navigation(context);
            }
        });
    }

    public static void navigateToScreenSetting(Context context) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // The screen setting page opens with no flags or extras once home has arrived.
                ARouter.getInstance().build("/setting/screensetting").navigation(context);
            }
        });
    }

    public static void navigateToInputSetting(Context context, String inputType) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build("/inputmethod/setting").withString("action_from", inputType)
                        .withBoolean("is_route_intercept", true).navigation(context, new NavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        Log.d(TAG, "onArrival=postcard" + postcard.toString());
                    }

                    @Override
                    public void onFound(Postcard postcard) {
                        Log.d(TAG, "onFound=postcard" + postcard.toString());
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        Log.d(TAG, "onInterrupt=postcard" + postcard.toString());
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        Log.d(TAG, "onLost=postcard" + postcard.toString());
                    }
                });
            }
        });
    }

    public static void navigateToShare(Context context) {
        ARouter.getInstance().build("/keyboard/share").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    public static void navigateToAboutWebview(Context context, String url) {
        // Opens the web page directly, without the home screen underneath, carrying url and
        // is_route_intercept.
        ARouter.getInstance().build("/main/about/webview").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("is_route_intercept", true).withString("url", url).navigation(context);
    }

    public static void navigateToAboutPage(Context context, String inputMode, String inputType, String actionFrom) {
        ARouter.getInstance().build("/main/person").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // inputMode goes out as the url extra and inputType as title; openWebPage relies
                // on this order when it passes its url first.
                ARouter.getInstance().build("/main/about/webview").withBoolean("is_route_intercept", true)
                        .withString("url", inputMode).withString("action_from", actionFrom)
                        .withString("title",inputType).navigation(context);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public static void navigateToAssistHintKeyboard(Context context, boolean isGuideHint, int assistAction, int assistFrom) {
        LiveBus.INSTANCE.postTyped("ASSIST_GUIDE_FINISH", true, Boolean.class);
        // Differs from navigateToAssistGuide only by the is_keyboard extra set to true; both post
        // ASSIST_GUIDE_FINISH first.
        ARouter.getInstance().build("/keyborad/assist/openhint").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("is_keyboard",true)
                .withBoolean("is_guide_hint", isGuideHint).withInt("guide_type", assistAction) .withInt("guide_from", assistFrom).navigation(context);
    }

    /**
     * A push's page (PushHelper's *_PAGE_TYPE) as the home screen's own routes: themes, backgrounds,
     * packs and settings as the skin, diy, emoji and mine links, a pack as its detail page; the
     * translation page is not in the app, so that push opens the home screen.
     */
    public static void openPage(Context context, int pageType, int targetId) {
        // Example: BG_PAGE_TYPE with targetId 12 opens home with action_type 5 and target_id 12;
        // STICKER_PAGE_DETAIL with 12 opens the pack detail page with expressId 12 and an empty
        // action_from.
        switch (pageType) {
            case PushHelper.THEME_PAGE_TYPE: navigateToPersonTarget(context, 1, targetId); break;
            case PushHelper.BG_PAGE_TYPE: navigateToPersonTarget(context, 5, targetId); break;
            case PushHelper.STICKER_PAGE_TYPE: navigateToPersonTarget(context, 2, targetId); break;
            case PushHelper.STICKER_PAGE_DETAIL: navigateToExpressDetail(context, "", targetId); break;
            // The settings case drops targetId and sends only action_type 4.
            case PushHelper.SETTING_PAGE_TYPE: navigateToPersonAction(context, 4); break;
            // Any page type not listed falls back to the bare home screen with no extras.
            default: navigateToPerson(context);
        }
    }

    /** The push's keyboard-size page: the font-size screen over the home screen's settings tab. */
    public static void openSettingSizePage(Context context, int pageType, int targetId) {
        // Home opens on action_type 4 first. Once it arrives, FontSizeActivity is started with an
        // explicit Intent rather than an ARouter route, so it sets its own NEW_TASK flag.
        ARouter.getInstance().build("/main/person").withInt("action_type", 4).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                context.startActivity(new Intent(context, FontSizeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** A push's web page: the in-app web page over the home screen. */
    public static void openWebPage(Context context, String url) {
        // Reaches the web page through the home screen's two-step launch, with an empty title and
        // action_from, unlike navigateToAboutWebview, which opens it directly.
        navigateToAboutPage(context, url, "", "");
    }

}
