/*
 * Lets the user resize the keyboard by dragging a gray area sized like it. Touches go to
 * handleTouch, which arms a drag, resizes the area through changeHeight on each move, and on
 * release passes the new height to the IME with setSkbLayout. Revert rebuilds the IME's default
 * layout and resizes the area to match. Complete reports whether the current scale is raised,
 * lowered or unchanged; both buttons then dismiss. The window subscribes to EventBus when built,
 * unsubscribes when dismissed, and dismisses itself when the soft keyboard is reported hidden.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import common.support.model.event.OnSoftVisibleEvent;

import ime.keyboard.model.Environment2;
import ime.keyboard.model.KeyboardSettings;

import popup.SafePopupWindow;
import app.keyboard.report.KeyRecordTracker;
import app.common.Logger2;
import app.common.FloatMath;
import app.common.DisplayUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 调整底部高度
 */
public class ModifyKeyboardHeightWindow extends SafePopupWindow {


    public static final float DEFAULT_SCALE_PORTRAIT = 0.4f;

    public static final float DEFAULT_SCALE_HANDWRITE_PORTRAIT = 0.4859f;

    public static final float DEFAULT_SCALE_HANDWRITE_LANDSCAPE = 0.6595f;


    public static final float DEFAULT_SCALE_LANDSCAPE = 0.576f;

    // 横竖屏的能自调整的最大比例
    public static final float MAX_SCALE_PORTRAIT= 0.55f;

    /**
     * Together with MIN_SCALE_LANDSCAPE this leaves landscape only 0.636 to 0.646 of the base
     * height, about 24px on a 2400px base.
     */
    public static final float MAX_SCALE_LANDSCAPE =0.646f;

    // 横竖屏的能自调整的最小比例
    public static final float MIN_SCALE_PORTRAIT=0.32f;

    public static final float MIN_SCALE_LANDSCAPE = 0.636f;

    private ConstraintLayout clBg;
    private ImageView imgDragTopUp;
    private ImageView imgDragTopDown;
    private float mDownY;
    private MainInputIME mPinyinService =MainInputIME.getInstance();
    /**
     * Raw screen y of the last handled touch event, refreshed on every down and move.
     */
    private float mPrevY =0;
    /**
     * Last height set on the gray area by a drag or a revert. It stays 0 until then, and
     * updateKeyboardHeight treats 0 as nothing to apply.
     */
    private int mCurHeight =0;
    private ImageView imgLt;
    private ImageView imgRt;
    private ImageView imgLb;
    private ImageView imgRb;
    /**
     * 两次拖动确认最小距离
     */
    private static final float MIN_MOVE_DISTANCE = 2;
    /**
     * Set on down when a drag may start; cleared on up.
     */
    private boolean toggleDrag = false;
    /**
     * Set once a move has resized the area; only then does release commit a height.
     */
    private boolean isDraged = false;
    private ViewGroup rootView;
    private TextView txtRevert;
    private ImageView imgDragBottomUp;
    private ImageView imgDragBottomDown;
    private Context mContext;
    /**
     * In pixels from the gray area's top edge, measured in the view's own coordinates.
     */
    private static final float TOGGLE_DRAG_DISTANCE = 30;

    public ModifyKeyboardHeightWindow(Context context) {
        super(context);
        mContext = context;
        initPop();
        initView();
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOnDismissListener(() -> {unregisterEventBus();});
    }


    private boolean handleTouch(boolean isTop, View v, MotionEvent event) {
        switch (event.getAction()) {
            // A touch on the gray area arms a drag only within 30px of its top edge, while a touch
            // on an arrow always arms one. The returned flag tells the platform whether this
            // listener consumed the down event.
            case MotionEvent.ACTION_DOWN: {
                mPrevY = event.getRawY();
                if (isTop) {
                    mDownY = (int) event.getY();
                    if (mDownY <= TOGGLE_DRAG_DISTANCE) {
                        switchIconShow(View.VISIBLE);
                        toggleDrag = true;
                    }
                } else {
                    switchIconShow(View.VISIBLE);
                    toggleDrag = true;
                }
                return toggleDrag;

            }
            case MotionEvent.ACTION_MOVE: {
                int curY = (int) event.getRawY();
                // Moves of 2px or less since the last event are skipped. mPrevY is refreshed
                // either way, so the threshold applies per event rather than summed over slow
                // moves.
                if (Math.abs(mPrevY - curY) > MIN_MOVE_DISTANCE) {
                    if (toggleDrag) {
                        changeHeight(event);
                        isDraged = true;
                    }
                }
                mPrevY = event.getRawY();
                return isDraged;
            }
            case MotionEvent.ACTION_UP: {
                // Committing only after a real resize keeps a plain tap from calling setSkbLayout.
                if (isDraged) {
                    switchIconShow(View.GONE);
                    imgDragTopDown.setVisibility(View.VISIBLE);
                    imgDragTopUp.setVisibility(View.VISIBLE);
                    updateKeyboardHeight();
                }
                toggleDrag = false;
                isDraged = false;
                break;
            }
            default:
                break;
        }
        return false;
    }


    private void onCompleteClick(View v){
        float scale;
            // Reads the scale saved for the current orientation and reports "0" when it equals 1,
            // "1" when larger and "2" when smaller.
            if (Environment2.getInstance().isPortrait()) {
                scale = KeyboardSettings.getPortraitScale();
            } else {
                scale = KeyboardSettings.getLandscapeScale();
            }
            Logger2.logWithTag("ModifyKeyboardHeightWindow", "scale="+scale);
            String type = "0";
            if (scale == 1) {
                type = "0";
            } else if (scale>1){
                type = "1";
                Logger2.logWithTag("Logger","调高");
            } else {
                type = "2";
                Logger2.logWithTag("Logger","调低");
            }

            KeyRecordTracker.INSTANCE.addAdjustClick(type);
            if (isShowing()) {
                dismiss();
            }
    }

    private void changeHeight(MotionEvent event) {
        // bsh is the base the finger is measured up from: the screen size, or the real display
        // height when the size is unavailable.
        Point point = DisplayUtils.getScreenSize(mContext);
        DisplayMetrics metrics = DisplayUtils.getRealMetrics2(mContext);
        int sh = metrics.heightPixels;
        int bsh;
        if (point != null) {
            bsh = point.y;
        } else {
            bsh = sh;
        }

        try {
            // If the keyboard container's bottom is more than 10px from the real display height,
            // the base becomes the display height minus that gap; otherwise it is the display
            // height. Any failure, such as no IME instance, leaves the earlier base. Example:
            // display 2400, container bottom 2270, gap 130, base 2270.
            RelativeLayout skb = MainInputIME.getInstance().skbContainer;
            int[] location = new int[2];
            skb.getLocationOnScreen(location);
            int h = location[1] + skb.getHeight();
            int offh = h - sh;
            if (Math.abs(offh) > 10) {
                bsh = sh - Math.abs(offh);
            } else {
                bsh = sh;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (point != null) {
            // The height is the distance from the finger up to the base; continuing the example,
            // raw y 1500 gives 770.
            int height = (int) (bsh - event.getRawY());
            // 能自调整的最大比例，当超过这个比例时，禁止调整
            float maxScale;
            // 能自调整的最小比例
            float minScale;
            if (DisplayUtils.isPortrait(mContext)) {
                maxScale = MAX_SCALE_PORTRAIT;
                minScale = MIN_SCALE_PORTRAIT;
            }else {
                maxScale = MAX_SCALE_LANDSCAPE;
                minScale = MIN_SCALE_LANDSCAPE;
            }
            int maxHeight = (int) FloatMath.multiplyFloat(bsh, maxScale);
            int minHeight = (int) FloatMath.multiplyFloat(bsh, minScale);
            // The drag stops 50px short of the maximum: any height from maxHeight minus 50 upward
            // is ignored and the area keeps its previous size.
            if (height >= maxHeight -50) {
                return;
            }
            imgDragTopUp.setVisibility(View.VISIBLE);
            // Heights at or below the minimum are pinned to it, and the down arrow is then left as
            // it was.
            if (height <= minHeight) {
                height = minHeight;
            }else {
                imgDragTopDown.setVisibility(View.VISIBLE);
            }
            if (height > maxHeight ||
                    height < minHeight) {
                return;
            }

            // 横屏时，临界值需要显示键盘高度，所以点击缩小时，竖屏可以变小
            if (!DisplayUtils.isPortrait(mContext) && height == minHeight) {

            } else {
                // Reached in portrait, or in landscape above the minimum; a landscape height
                // pinned to the minimum leaves the area and mCurHeight unchanged.
                ViewGroup.LayoutParams lp = clBg.getLayoutParams();
                lp.height = height;
                clBg.setLayoutParams(lp);
                mCurHeight = height;
            }
            Logger2.logWithTag("updateKeyboardHeight", "changeHeight height: " + height);
        }
    }

    private void changeToDefault() {
        if (mPinyinService != null) {
            // The IME layout is refreshed before the total height is read, so the area matches the
            // height after the refresh.
            mPinyinService.refreshSkbLayout();
            ViewGroup.LayoutParams lp = clBg.getLayoutParams();
            int height = MainInputIME.getInstance().getKeyboardTotalHeight();
            lp.height = height;
            clBg.setLayoutParams(lp);
            mCurHeight = height;
        }
    }


    private void onRevertClick(View v){
        changeToDefault();
        // Revert stays disabled until a later drag commits a new height through
        // updateKeyboardHeight.
        txtRevert.setEnabled(false);
        if (isShowing()) {
            dismiss();
        }
    }

    private void onCloseClick(View v){
        dismiss();
    }
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener getTouchListener(boolean isTop) {
        return (v,event)->{
            return handleTouch(isTop,v,event);
        };
    }

    private void applyDefaultHeight() {
        ViewGroup.LayoutParams lp = clBg.getLayoutParams();
        lp.height = MainInputIME.getInstance().getKeyboardTotalHeight();
        clBg.setLayoutParams(lp);
    }

    /**
     * Outside touches can dismiss it, and it takes no focus. With clipping off it may extend past
     * the screen bounds.
     */
    private void initPop() {
        setOutsideTouchable(true);
        setFocusable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_midify_keyboard_height, null);
        setContentView(view);
        clBg = view.findViewById(R.id.bg_gray);
        view.findViewById(R.id.btn_complete).setOnClickListener(v -> onCompleteClick(v));
        txtRevert = view.findViewById(R.id.btn_revert);
        txtRevert.setOnClickListener(v -> onRevertClick(v));
        rootView = view.findViewById(R.id.ll_bg);
        rootView.setOnClickListener(v -> onCloseClick(v));
        // Posted so the height is set after the view is laid out; the area starts at the IME's
        // total keyboard height.
        clBg.post(() -> applyDefaultHeight());
        view.bringToFront();
        imgDragTopUp = view.findViewById(R.id.img_top_drag_up);
        imgDragTopDown = view.findViewById(R.id.img_top_drag_down);
        // Both arrow images pass false, so a touch anywhere on them arms a drag; the gray area
        // passes true and uses the 30px edge rule.
        imgDragTopUp.setOnTouchListener(getTouchListener(false));
        imgDragTopDown.setOnTouchListener(getTouchListener(false));
        clBg.setOnTouchListener(getTouchListener(true));
        imgLt = view.findViewById(R.id.img_tl);
        imgRt = view.findViewById(R.id.img_tr);
        imgLb = view.findViewById(R.id.img_bl);
        imgRb = view.findViewById(R.id.img_br);
        imgDragBottomUp = view.findViewById(R.id.img_bottom_drag_up);
        imgDragBottomDown = view.findViewById(R.id.img_bottom_drag_down);
        // The outer layer becomes visible 200ms after construction, posted on its own view.
        rootView.postDelayed(() -> {
            showRootView();
        },200);
    }

    private void showRootView() {
        rootView.setVisibility(View.VISIBLE);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen flag through reflection on API 21 and up; any
     * failure, such as the field being absent, is printed and ignored.
     */
    private void setStatusBar(){
        if(android.os.Build.VERSION.SDK_INT >= 21){
            try {
                Field declaredField = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                declaredField.setAccessible(true);
                declaredField.set(this, Boolean.TRUE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void switchIconShow(int visibility) {
        imgLt.setVisibility(visibility);
        imgRt.setVisibility(visibility);
        imgLb.setVisibility(visibility);
        imgRb.setVisibility(visibility);
    }


    private void updateKeyboardHeight() {
        Logger2.logWithTag("updateKeyboardHeight", "updateKeyboardHeight mCurHeight: " + mCurHeight);
        if (mCurHeight <= 0) {
            return;
        }
        // Passing mCurHeight to the IME applies the drag, and revert then becomes available.
        mPinyinService.setSkbLayout(mCurHeight);
        txtRevert.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftVisible(OnSoftVisibleEvent event) {
        // Only a hide event dismisses, and dismissal also unregisters through the listener set in
        // the constructor.
        if (!event.isShow) {
            dismiss();
        }
    }

    public void setSize(int height, int width) {
        // Height is set before width, and each goes straight to the popup.
        setHeight(height);
        setWidth(width);
    }
}
