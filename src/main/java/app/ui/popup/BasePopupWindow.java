/*
 * Base class for bottom popups that inflate a layout, fill the screen width and six sevenths of
 * its height, and dim the host activity's window while shown. Subclasses implement bindContent and
 * initViews. showAtBottom calls those two in order before each show, then sets the window alpha to
 * 0.5 and restores it to 1 on dismiss.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.draviria.universal.keyboard.R;

import app.common.ContextDimenUtil;

/**
 * PopupWindow的封装
 */

 /**
 * @Function : 底部弹出窗口基类
 * 需要重写的方法：
 *      bindContent(View v) : 绑定布局的View控件对象
 *      initViews()：初始化控件行为
 */
public abstract class BasePopupWindow extends PopupWindow {

    private View contentView;
    public Activity activity;


    public BasePopupWindow(Activity activity, @LayoutRes int resLayout) {
        // Inflating with a null root ignores the layout root's size parameters, which is why width
        // and height are set explicitly below.
        contentView = LayoutInflater.from(activity).inflate(resLayout, null);
        this.activity = activity;
        setContentView(contentView);
        setWidth(ContextDimenUtil.getScreenWidth(activity));
        // The multiplication happens before the integer division; for example, a 2100 px screen
        // gives 1800.
        setHeight(ContextDimenUtil.getScreenHeight(activity) * 6 / 7);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // On older Android versions, PopupWindow relies on a non-null background to dismiss on
        // outside touches.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwin_anim_style);
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Values outside 0 to 1 are ignored with no change.
        if (alpha < 0 || alpha > 1) {
            return ;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // An alpha of 1 also removes the dim flag, so restoring fully undoes the dimming.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
    public void showAtBottom(View anchor) {
        // Binding and setup run on every call, so showing the same popup twice runs them again on
        // the same views.
        bindContent(contentView);
        initViews();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ,0, 0);
        setWindowAlpha(0.5f);
        // Set after initViews, so it replaces any dismiss listener a subclass installed there.
        setOnDismissListener(this::resetWindowAlpha);
    }



    /**
     *  绑定布局的View控件对象
     * @param contentView  布局的View
     */
    public abstract void bindContent(View contentView);

    /**
     * 初始化控件行为
     */
    public abstract void initViews();


}
