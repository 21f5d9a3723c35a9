/*
 * Popup base that, when the keyboard's new layout is enabled, narrows itself by 1dp, shifts right
 * by half of that and adds a stored vertical offset. It also hides the IME's floating drag handle
 * while any such popup is open. A static counter shared by every instance tracks open popups: each
 * show raises it, each dismiss lowers it, and the handle comes back only at zero.
 */
package com.draviria.universal.inputmethod.input.widiget.dialog;

import skin.support.content.res.SkinCompatResources;
import android.content.Context;
import android.view.View;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import ime.keyboard.model.AppSettings;

import popup.SafePopupWindow;
import app.common.DisplayUtils;


public class BaseInputPopWindow extends SafePopupWindow {

    private boolean isNeed = false;

    private int yOff = 0;

    /**
     * Never negative; an extra dismiss leaves it at 0.
     */
    private static int curShowPopNum;
    public int bgRgb;
    public int settingBgRgb;
    public int iconRgb;
    public int iconSelectRgb;

    public BaseInputPopWindow() {
        super();
    }

    /**
     * Only this constructor loads the skin colors; the other two leave the four color fields at 0.
     */
    public BaseInputPopWindow(Context context) {
        super(context);
        init(context);
    }

    public BaseInputPopWindow(int width, int height) {
        super(width, height);
    }

    public static int getCurShowPopNum() {
        return curShowPopNum;
    }

    public static void resetCurShowPopNum() {
        curShowPopNum = 0;
    }

    public static void setCurShowPopNum(boolean isShown) {
        if (isShown) {
            setCurShowPopNum(++curShowPopNum);
        } else {
            setCurShowPopNum(--curShowPopNum);
        }
    }

    private static void setCurShowPopNum(int num) {
        curShowPopNum = num < 0 ? 0 : num;
    }

    /**
     * Example: two popups shown make the count 2 and hide the handle. Dismissing one leaves 1 and
     * the handle stays hidden; dismissing the other gives 0 and shows it. With the new layout off,
     * nothing is counted.
     */
    private void setInputFloatDragVisible(boolean isShow) {
        if (!AppSettings.keyboardSettings.isNewLayoutEnabled()) {
            return;
        }
        setCurShowPopNum(!isShow);
        boolean isDragShow = getCurShowPopNum() <= 0;
        if (MainInputIME.getInstance() != null) {
            MainInputIME.getInstance().setFloatVisible(isDragShow);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setInputFloatDragVisible(true);
    }

    public void init(Context context) {
        bgRgb = SkinCompatResources.getColor(context,R.color.wait_tool0tool_bg_rgb);
        settingBgRgb = SkinCompatResources.getColor(context, R.color.setting0bg_rgb);
        iconRgb = SkinCompatResources.getColor(context, R.color.wait_tool0icon_rgb);
        iconSelectRgb = SkinCompatResources.getColor(context, R.color.wait_tool0icon_select_rgb);
    }

    /**
     * Ignored with the new layout off. The flag trims 1dp from later setHeight calls, and the
     * offset is added to y in later show calls.
     */
    public void isNeedYOffset(boolean isNeed, int yOff) {
        if (!AppSettings.keyboardSettings.isNewLayoutEnabled()) {
            return;
        }
        this.isNeed = isNeed;
        this.yOff = yOff;
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(isNeed ? (height - DisplayUtils.dpToPxGlobal(1.0F)) : height);
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(AppSettings.keyboardSettings.isNewLayoutEnabled() ? width - DisplayUtils.dpToPxGlobal(1.0F) : width);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (AppSettings.keyboardSettings.isNewLayoutEnabled()) {
            // The passed x offset is replaced, not added to. With 1dp at 3px the width drops by 3
            // and x becomes 1 by integer division.
            xoff = DisplayUtils.dpToPxGlobal(1.0F) / 2;
            yoff = yoff + yOff;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setInputFloatDragVisible(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (AppSettings.keyboardSettings.isNewLayoutEnabled()) {
            x = DisplayUtils.dpToPxGlobal(1.0F) / 2;
            y = y + yOff;
        }
        super.showAtLocation(parent, gravity, x, y);
        setInputFloatDragVisible(false);
    }

}
