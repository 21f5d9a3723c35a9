/*
 * Base screen for the app's activities. onCreate applies fullscreen and a transparent status bar
 * before the super call, adds the activity to ActivityTracker and inflates getLayoutId(). If there
 * is a title bar, it wires the bar and pads it below the status bar, then calls initView,
 * initListener and initData in that order. Subclasses answer the abstract questions (layout, title
 * bar, left icon, right text, fullscreen) and override the click hooks, which onClick picks by
 * view id. getResources and onResume both give AutoSize the screen size with the shorter side as
 * width, and onDestroy undoes the tracker and any EventBus registration.
 */
package com.draviria.universal.inputmethod.input.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;

import common.support.R;
import common.support.base.BaseApp;

import g.i.a.d;

import app.core.common.ActivityTracker;
import app.common.DisplayUtils;
import app.common.ContextDimenUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private TextView leftIcon;
    /**
     * Assigned only in initTitleBar, so they stay null when hasTitleBar() returns false;
     * setTitleText, setTitleColor, setRightText and setRightIcon use them without a null check and
     * so need a title bar.
     */
    public TextView titleTv, rightTv;

    public LinearLayout titleBar;
    /**
     * Created in setTitleBarPadding on API 19 and later; stays null on older platforms or without
     * a title bar.
     */
    public SystemBarTintManager statusBarHelper;

    //需要透明状态栏
    private void setStatusBarTransparent() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and the translucent flag is cleared so the transparent colour is drawn instead of
            // the system's translucent overlay.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            if (currentapiVersion >= 23) {
                // LAYOUT_FULLSCREEN lets content draw under the status bar; LIGHT_STATUS_BAR,
                // available from API 23, switches the status bar icons to dark.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Adds the status bar height to the title bar's existing top padding, so its contents sit
     * below the transparent status bar; e.g. a top padding of 10 px and a 72 px status bar give 82
     * px, and calling it a second time would add the height again.
     */
    private void setTitleBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHelper = new SystemBarTintManager(this);
            statusBarHelper.setStatusBarTintEnabled(true);
            int left = titleBar.getPaddingLeft();
            int top = titleBar.getPaddingTop();
            int right = titleBar.getPaddingRight();
            int bottom = titleBar.getPaddingBottom();

            int statusBarHeight = statusBarHelper.getConfig().getStatusBarHeight();
            titleBar.setPadding(left, top + statusBarHeight, right, bottom);
        }
        setStatusBarDarkMode();
    }

    private void initTitleBar() {
        // Any failure here, such as a layout lacking one of these ids, is printed and the
        // remaining setup is skipped.
        try {
            titleBar = (LinearLayout) findViewById(R.id.titleBar);
            leftIcon = (TextView) findViewById(R.id.leftIcon);
            titleTv = (TextView) findViewById(R.id.titleTv);
            rightTv = (TextView) findViewById(R.id.rightTv);

            if (hasLeftIcon()) {
                setLeftIcon(R.mipmap.ic_back_black);
                leftIcon.setOnClickListener(this);
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the bar.
                leftIcon.setVisibility(View.INVISIBLE);
            }

            if (hasRightText()) {
                rightTv.setOnClickListener(this);
            } else {
                rightTv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置魅族状态栏图标是否为暗色，其他品牌设置无效。
     *
     * @param dark 状态栏字体是否为暗色。
     * @return boolean 成功执行返回true
     */
    @SuppressWarnings("all")
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                // Reads a hidden flag constant and a hidden per-window flag field by reflection,
                // sets or clears that one bit, then writes the attributes back; where the fields
                // do not exist the lookup throws and the method returns false.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so no instance is passed.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 通过反射设置MIUI状态栏深色模式
     *
     * @param dark 是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    @SuppressWarnings("all")
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        // Unlike setMeizuStatusBarDarkIcon, activity must not be null here, because getWindow() is
        // called before the try block.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
                    int.class);
            // setExtraFlags takes a value and a mask; passing the flag as mask with either the
            // flag or 0 as value sets or clears only that bit.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0,
                    darkModeFlag);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {

        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // Stays 0 when the platform has no status_bar_height dimen.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setRightTextStyle(String text, int textColor, int textSize) {
        setRightText(text);
        rightTv.setTextColor(textColor);
        // textSize is taken in sp.
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public abstract int getLayoutId();

    public abstract boolean hasTitleBar();

    /**
     * 返回true才显示左侧返回按钮
     */
    public abstract boolean hasLeftIcon();

    /**
     * 返回true才显示右侧文字
     */
    public abstract boolean hasRightText();

    public void setStatusBarDarkMode() {
        // Both reflection helpers are tried and their results ignored; the standard flag below is
        // then set anyway.
        setMiuiStatusBarDarkMode(this, true);
        setMeizuStatusBarDarkIcon(this, true);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //设置全屏模式 全面屏显示
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract boolean isFullScreen();

    public void initView() {

    }

    public abstract void initData();

    public abstract void initListener();

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void onLeftIconClick() {

    }

    public void onRightTextClick() {

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(d.a(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An exception thrown while dispatching is printed and the touch is reported as not
        // consumed.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Resources getResources() {
        // On the main thread only, the smaller screen side becomes AutoSize's width and the larger
        // its height, so a 1080x2340 screen yields 1080 by 2340 in both portrait and landscape;
        // the global density is then converted on every call.
        if (ThreadUtils.isMainThread()) {
            int screenWidth = ContextDimenUtil.getScreenWidth(BaseApp.getInstance());
            int screenHeight = ContextDimenUtil.getScreenHeight(BaseApp.getInstance());
            AutoSizeConfig.getInstance().setScreenWidth(Math.min(screenWidth, screenHeight));
            AutoSizeConfig.getInstance().setScreenHeight(Math.max(screenWidth, screenHeight));
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView.
        if (isFullScreen()) {
            setFullScreen();
        }
        setStatusBarTransparent();
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().addActivity(this);

        setContentView(getLayoutId());

        if (hasTitleBar()) {
            // initTitleBar must run first, since setTitleBarPadding reads titleBar.
            initTitleBar();
            setTitleBarPadding();
        }

        // Views are set up before listeners, and listeners before data is loaded.
        initView();

        initListener();

        initData();
    }

    public void setBarPadding(View view) {
        int top;
        // Below API 19 a fixed 8 dp is used; from API 19 the top padding is set to exactly the
        // status bar height, replacing the view's own top padding, whereas setTitleBarPadding adds
        // to it.
        if (Build.VERSION.SDK_INT < 19) {
            top = DisplayUtils.dpToPx(this, 8.0F);
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        } else {
            top = getStatusBarHeight(this);
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());

        }

    }

    @Override
    public void onDestroy() {
        ActivityTracker.getInstance().removeActivity(this);
        // Unregisters only if a subclass registered this activity with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the AutoSize setup from getResources so density is applied again when the
        // activity comes back to the front.
        if (ThreadUtils.isMainThread()) {
            int screenWidth = ContextDimenUtil.getScreenWidth(BaseApp.getInstance());
            int screenHeight = ContextDimenUtil.getScreenHeight(BaseApp.getInstance());
            AutoSizeConfig.getInstance().setScreenWidth(Math.min(screenWidth, screenHeight));
            AutoSizeConfig.getInstance().setScreenHeight(Math.max(screenWidth, screenHeight));
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }

    }

    @Override
    public void onClick(View v) {
        // initTitleBar attaches this listener only to the two title bar views; clicks on other
        // views reaching here are ignored unless a subclass overrides onClick.
        if (v.getId() == R.id.leftIcon) {
            onLeftIconClick();
        } else if (v.getId() == R.id.rightTv) {
            onRightTextClick();
        }
    }

    public void setLeftIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables needs explicit bounds, taken from the drawable's minimum size; the
        // drawable goes in the TextView's right slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (leftIcon != null) {
            leftIcon.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setLeftIconVisibility(int visibility) {
        if (leftIcon != null) {
            leftIcon.setVisibility(visibility);
        }
    }

    public void setRightIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }
}
