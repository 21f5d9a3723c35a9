/*
 * Hosts the soft keyboard view and turns raw touches into key presses, long presses, swipes and
 * popups, sending the chosen keys or text to MainInputIME. onTouchEvent tracks one active pointer
 * and uses findViewAt to map each point to the main keyboard view or to the centered popup
 * keyboard. It then drives onTouchDown, onTouchMove and onTouchUp, which share the pressed key,
 * the touch coordinates and the long-press flags. Between down and up, two Handler timers run:
 * LongPressTimer repeats keys or opens the popup keyboard, and LongPressTimer2 decides when a hold
 * becomes a long press and shows the balloon or the variant list. The layout is rebuilt from
 * skbInfo by updateSkbLayout, which must run (through refreshAfterLanguageChange, applySkin or
 * refreshSkb) before the first measure, because onMeasure reads skbInfo.
 */
package com.draviria.universal.inputmethod.input.keybord;

import skin.support.content.res.SkinCompatResources;
import skin.support.SkinCompatManager;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.inputmethod.input.data.SkbInfoData;
import com.draviria.universal.inputmethod.input.widiget.balloon.BalloonHint;
import com.draviria.universal.inputmethod.input.widiget.popwindows.SwitchLangPopWindow;
import com.lib.imgeneralcoreso.ImGeneralCore;

import common.support.base.BaseApp;
import common.support.utils.LangUtils;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ime.core.ImeEngine;
import keyrecord.KeyRecorder;
import ime.keyboard.model.Environment2;
import ime.keyboard.model.InputListener;
import ime.keyboard.model.InputModeSwitcher;
import ime.keyboard.model.KeyboardModeManager;
import ime.keyboard.model.SkbTemplateCache;
import ime.keyboard.model.SoftKey;
import ime.keyboard.model.SoftKeyboard;

import popup.SafePopupWindow;
import app.common.ClickUtils;
import app.common.DisplayUtils;
import app.common.FloatMath;
import app.common.Logger2;
import app.common.SharedPrefs;
import app.common.TraceLog;

import java.util.ArrayList;


import skin.support.widget.SkinCompatSupportable;

public class SkbContainer extends RelativeLayout implements View.OnTouchListener, SkinCompatSupportable {
    private final static String TAG = "SkbContainer";
    /**
     * When false, balloonHint stays null and setBalloons receives null for the normal balloon;
     * only popupBalloonHint is always built.
     */
    private static boolean enableBalloonHint = false; // 关闭旧的气球

    private InputModeSwitcher modeSwitcher;
    private InputListener inputListener;

    /**
     * Horizontal pixels of accumulated movement that step the selection in the long-press variant
     * list; on a key with code 62, 60 more (100 px in all) are needed to switch language.
     */
    private final int swipeThreshold = 40;

    private GestureDetector gestureDetector;
    private PopupWindow popupWindow;
    private static final int MAX_KEY_REPEAT = 10;
    /**
     * Pixel slop for ACTION_MOVE: a pointer that stays within 6 px on both axes of its last
     * recorded position is ignored.
     */
    private static final int MAX_TOUCH_SLOP = 6;

    /**
     * Decides when a hold becomes a long press. Handler() binds to the looper of the constructing
     * thread, so run executes on that thread and reads the container's fields directly.
     */
    public class LongPressTimer2 extends Handler implements Runnable {
        public SkbContainer owner;
        private int responseCount = 0;
        public static final int REPEAT_INTERVAL_MS = 133;
        public static final int MAX_REPEAT_COUNT = 3;

        public LongPressTimer2(SkbContainer parent) {
            owner = parent;
        }

        /**
         * Returns true when at least one tick has already run for the current press.
         */
        public boolean cancelTimer() {
            Logger2.logWithTag(TAG, "LongPressTimer2 removeTimer");
            removeCallbacks(this);
            return (responseCount != 0);
        }

        /**
         * Does nothing when no key is down. Keycodes 62 and -5 tick every 50 ms and all others
         * every 133 ms; three ticks make a long press, so roughly 150 ms against roughly 399 ms.
         */
        public void startTimer() {
            if (softKeyDown != null) {
                Logger2.logWithTag(TAG, "mSoftKeyDown.getKeyCode()=" + softKeyDown.getKeyCode());
                if (softKeyDown.getKeyCode() != 62 && softKeyDown.getKeyCode() != -5) {
                    long afterTime = SystemClock.uptimeMillis() + REPEAT_INTERVAL_MS;
                    postAtTime(this, afterTime);
                } else {
                    postDelayed(this, 50);
                }
                responseCount = 0;
            }
        }

        @Override
        public void run() {
            Logger2.logWithTag(TAG, "mWaitForTouchUp=" + waitingForTouchUp + " hasMove=" + hasMoved + " inLongPress=" + inLongPress + " mResponseTimes=" + responseCount);
            // A released finger or a vertical swipe (hasMoved) stops the chain, because nothing is
            // rescheduled.
            if (waitingForTouchUp && !hasMoved) {
                responseCount++;
                if (responseCount < MAX_REPEAT_COUNT) {
                    if (softKeyDown.getKeyCode() != 62 && softKeyDown.getKeyCode() != -5) {
                        long afterTime = SystemClock.uptimeMillis() + REPEAT_INTERVAL_MS;
                        postAtTime(this, afterTime);
                    } else {
                        postDelayed(this, 50);
                    }
                } else {
                    // On the third tick the hold becomes a long press; inLongPress is set once, so
                    // later ticks can't repeat the action, and onTouchUp then takes its long-press
                    // branch.
                    Logger2.logWithTag(TAG, "inLongPress=" + inLongPress + "mSoftKeyDown=" + softKeyDown.toString());
                    if (!inLongPress) {
                        inLongPress = true;
                        if (softKeyDown == null) {
                            dismissPopupSkb();
                            return;
                        }
                        // Keycode -5 hands the long press to the toolbar's onClickCollectEmotion
                        // and clears the press and popup instead of showing a balloon.
                        if (softKeyDown.getKeyCode() == -5) {
                            inputIme.toolBarContainer.onClickCollectEmotion(true);
                            resetKeyPress(0);
                            dismissPopupSkb();
                            return;
                        }
                        if (!TextUtils.isEmpty(softKeyDown.getLabel())) {
                            String label = softKeyDown.getLabel().trim();
                            String hintLabel = "";
                            if (!TextUtils.isEmpty(softKeyDown.getHintLabel())) {
                                hintLabel = softKeyDown.getHintLabel().trim();
                            }
                            // Keys with a hint label, keys in the escaped symbol set and, in
                            // Russian mode, keys in the escaped letter set get the scrollable
                            // variant list; every other labelled key shows a balloon with its case
                            // swapped.
                            if (!label.isEmpty() && !hintLabel.isEmpty()
                                    || !label.isEmpty() && "&=#%_\u2212+\"'!?\u03b1\u03c0\u00ba".contains(label)
                                    || !label.isEmpty()
                                    && "\u0423\u0443\u0415\u0435\u042b\u044b\u0410\u0430\u041e\u043e\u042d\u044d\u042f\u044f\u0418\u0438\u042c\u044c\u042e\u044e"
                                    .contains(label)
                                    && modeSwitcher.isRussianMode()) {
                                showLetterAndSymbolPopup();
                            } else if (!label.isEmpty() && activeView != null) {
                                // 在 i / İ / ı / I 之间互换
                                boolean hasReplaced = false;
                                // Only in mode 4 are the four i forms mapped by the current case
                                // mode; a mapped label skips the generic case swap below.
                                if (KeyboardModeManager.getInstance().isMode4()) {
                                    if (modeSwitcher.isLowerCaseMode()) {
                                        if (label.equals("\u0130")) {
                                            label = "i";
                                            hasReplaced = true;
                                        } else if (label.equals("I")) {
                                            label = "\u0131";
                                            hasReplaced = true;
                                        }
                                    } else {
                                        if (label.equals("i")) {
                                            label = "\u0130";
                                            hasReplaced = true;
                                        } else if (label.equals("\u0131")) {
                                            label = "I";
                                            hasReplaced = true;
                                        }
                                    }
                                }
                                // Example: outside the i mapping, "a" shows as "A" and "Q" as "q";
                                // onTouchUp commits this balloon text when the key has no hint
                                // label.
                                if (!hasReplaced) {
                                    if (LangUtils.Companion.isLowerCase(label)) {
                                        label = label.toUpperCase();
                                    } else {
                                        label = label.toLowerCase();
                                    }
                                }
                                if (modeSwitcher.isRussianMode()
                                        && "\u0423\u0443\u0415\u0435\u042b\u044b\u0410\u0430\u041e\u043e\u042d\u044d\u042f\u044f\u0418\u0438\u042c\u044c\u042e\u044e"
                                        .contains(softKeyDown.getLabel().toUpperCase())) {
                                    label = placeholderText(softKeyDown.getLabel());
                                }
                                activeView.setBalloonText(label);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats a held key, cancels the press for keys with a sub-balloon, or opens the popup
     * keyboard, depending on the key. It first fires 150 ms after startTimer.
     */
    public class LongPressTimer extends Handler implements Runnable {
        public static final int INITIAL_DELAY_MS = 150;
        private static final int MEDIUM_DELAY_MS = 80;
        private static final int FAST_DELAY_MS = 25;
        public static final int FIRST_TICK = 1;
        public static final int TICK_LIMIT = 3;
        private int tickCount = 0;
        public SkbContainer owner;

        public LongPressTimer(SkbContainer parent) {
            owner = parent;
        }

        /**
         * Also clears longDeleting, so the end of any press ends a long delete as far as
         * isLongDeleting reports.
         */
        public boolean cancelTimer() {
            longDeleting = false;
            removeCallbacks(this);
            return (tickCount != 0);
        }

        public void startTimer() {
            Logger2.logWithTag(TAG, "LongPressTimer startTimer");
            long afterTime = SystemClock.uptimeMillis() + INITIAL_DELAY_MS;
            postAtTime(this, afterTime);
            tickCount = 0;
        }

        @Override
        public void run() {
            // pressKeyAt may have returned null, in which case there is nothing to act on.
            if (softKeyDown == null) {
                return;
            }

            // 表明删除长按
            if (softKeyDown.getKeyCode() == 67) {
                longDeleting = true;
            }

            if (waitingForTouchUp) {
                tickCount++;
                // Repeatable keys without a sub-balloon are sent once per tick: ticks 1 and 2 wait
                // 80 ms and tick 3 onward waits 25 ms, so the key is sent at 150, 230, 310 and 335
                // ms, then every 25 ms.
                if (softKeyDown.isLongPressable()) {
                    if (softKeyDown.hasSubBalloon()) {
                        // Only the first tick acts, and only when the mode switcher allows a long
                        // press for this key code; touchCancelled makes the coming touch-up only
                        // reset instead of typing.
                        if (FIRST_TICK == tickCount && modeSwitcher.isLongPressAllowed(softKeyDown.keyCode)) {
                            touchCancelled = true;
                            resetKeyPress(0);
                        }
                    } else {
                        responseKeyEvent(softKeyDown);
                        final int tickCount1 = tickCount;
                        final long delay =
                                (tickCount1 < FIRST_TICK) ? INITIAL_DELAY_MS
                                        : ((tickCount1 < TICK_LIMIT) ? MEDIUM_DELAY_MS
                                        : FAST_DELAY_MS);

                        long afterTime = SystemClock.uptimeMillis() + delay;
                        postAtTime(this, afterTime);
                    }
                } else {
                    // Keys that aren't long-pressable open the popup keyboard on the first tick;
                    // showPopupSkb returns early when the key has no popup layout.
                    if (FIRST_TICK == tickCount) {
                        showPopupSkb();
                    }
                }
            }
        }
    }

    private LongPressTimer longPressTimer;

    private LongPressTimer2 longPressTimer2;

    private SoftKeyboard currentKeyboard = null;

    private boolean popupShowing = false;
    /**
     * Set when the popup keyboard opens, so the release of the finger that opened it commits
     * nothing and leaves the popup open; onTouchUp clears it afterwards.
     */
    private boolean suppressUp = false;
    public SkbInfoData skbInfo;
    private ConstraintLayout softTopLayout;
    private ImageButton hwDeleteButton;
    private boolean longDeleting;
    /**
     * True between a touch-down and its processed touch-up; both timers act only while it is set.
     */
    private volatile boolean waitingForTouchUp = false;
    /**
     * When true, the next onTouchUp only resets the key press. LongPressTimer and cancelPopup set
     * it, and each touch-down clears it.
     */
    private volatile boolean touchCancelled = false;

    /**
     * Vertical pixels subtracted from touch y before hit testing; the constructor sets it to 10.
     */
    private int touchOffsetY = 0;
    /**
     * Offset of the view hit by findViewAt relative to this container; findViewAt writes it.
     */
    private int[] skbOffset = new int[2];

    /**
     * Starts as an empty SoftKey so its getters work before the first touch; onTouchDown replaces
     * it with whatever pressKeyAt returns, which can be null.
     */
    private SoftKey softKeyDown = new SoftKey();

    private BalloonHint balloonHint = null;
    private BalloonHint popupBalloonHint;

    /**
     * Set by a vertical swipe in onTouchMove; it stops LongPressTimer2 from turning the hold into
     * a long press.
     */
    private boolean hasMoved = false;
    private boolean inLongPress = false;

    private boolean pressCanceled = false;

    private MainInputIME inputIme;

    private boolean updatesPaused;

    /**
     * Pointer id of the most recent down; ACTION_MOVE tracks only this pointer.
     */
    public int lastPointerId;
    /**
     * When set, the next ordinary touch-up releases the key without sending it and then clears the
     * flag.
     */
    public boolean ignoreUp;
    /**
     * True while the long-press variant list is shown; onTouchMove then steps its selection
     * instead of switching language.
     */
    private boolean isLettersPopShowing = false;
    /**
     * Set by the first slide language switch of a gesture and cleared on ACTION_UP or
     * ACTION_CANCEL; while it is set, touch-up sends no key.
     */
    private boolean slideSwitched = false;

    private ArrayList<String> popData = new ArrayList<>();

    /**
     * The soft-top lookup here can find nothing, because children of an inflated layout are added
     * after its constructor runs; setSoftTopStatus then looks the views up again.
     */
    public SkbContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        settings = Environment2.getInstance();
        //初始化定时器
        longPressTimer = new LongPressTimer(this);
        longPressTimer2 = new LongPressTimer2(this);
        touchOffsetY = 10;

        // 长按处理气球的显示
        popupBalloonHint = new BalloonHint(context, this, Integer.MIN_VALUE);

        if (enableBalloonHint) {
            balloonHint = new BalloonHint(context, this, Integer.MIN_VALUE);
        }

        popupWindow = new SafePopupWindow(context);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setClippingEnabled(false);

        softTopLayout = ((ConstraintLayout) findViewById(R.id.ll_soft_top));
    }

    /**
     * Reports idle when there is no main view or no keyboard is loaded; otherwise it defers to
     * SoftKeyboard.isIdle.
     */
    public boolean isKeyboardIdle() {
        if (null == mainView) {
            return true;
        }

        SoftKeyboard skb = mainView.getSoftKeyboard();
        if (null != skb) {
            return skb.isIdle();
        }
        return true;
    }

    /**
     * Builds the long-press variant list for softKeyDown, and symbols return only
     * getSymbolVariants. With no other variants the order is hint label, then lower-case label
     * (except in number mode), then upper-case label (except in lower-case mode). When Russian
     * variants exist, each of these is inserted at the front, giving upper, lower, hint, then the
     * variants. Example: label "a" with no hint, in neither number nor lower-case mode, gives
     * ["a", "A"].
     */
    private ArrayList<String> getPopData() {
        ArrayList<String> popData = new ArrayList<>();
        String label = softKeyDown.getLabel();
        if ("&=#%_\u2212+\"'!?\u03b1\u03c0\u00ba".contains(label)) {
            return getSymbolVariants(label);
        }
        if (modeSwitcher.isRussianMode()) {
            popData.addAll(getCyrillicAccentVariants(label));
        }
        if (popData.isEmpty()) {
            if (!TextUtils.isEmpty(softKeyDown.getHintLabel().trim())) popData.add(softKeyDown.getHintLabel());
            if (!modeSwitcher.isNumberMode()) {
                label = label.toLowerCase();
                popData.add(String.valueOf(label));
            }
            if (!modeSwitcher.isLowerCaseMode()) {
                label = label.toUpperCase();
                popData.add(label);
            }
        } else {
            if (!TextUtils.isEmpty(softKeyDown.getHintLabel().trim())) popData.add(0, softKeyDown.getHintLabel());
            if (!modeSwitcher.isNumberMode()) {
                label = label.toLowerCase();
                popData.add(0, String.valueOf(label));
            }
            if (!modeSwitcher.isLowerCaseMode()) {
                label = label.toUpperCase();
                popData.add(0, label);
            }
        }
        return popData;
    }

    private int spareX;
    private int spareY;
    public int spareInt;
    public int spareIntTwo;
    private int[] windowLocation = new int[2];

    private SwitchLangPopWindow switchLangPopup;

    /**
     * Dismisses popup
     */
    private void dismissPopupSkb() {
        Logger2.logWithTag(TAG, "dismissPopupSkb");
        // Also undims the main view and cancels both timers and the view's press, so the
        // long-press paths use it as a full reset.
        popupWindow.dismiss();
        popupShowing = false;
        updateMainViewState(false);
        resetKeyPress(0);
    }

    /**
     * 显示弹出窗
     */
    private void showPopupSkb() {

        // A layout id of 0 or less means the key has no popup keyboard, and nothing happens.
        int popLayout = softKeyDown.getLayoutId();
        if (popLayout > 0) {
            int skbContainerWidth = getWidth();
            int skbContainerHeight = getHeight();
            Log.d(TAG, "skbContainerWidth=" + skbContainerWidth + ";skbContainerHeight=" + skbContainerHeight);
            SkbTemplateCache skbTemplateCache = SkbTemplateCache.getInstance();
            // The popup is built at 80% of the container width and 23% of its height; for a 1080
            // by 800 container that is 864 by 184 before padding.
            SoftKeyboard popupKeyboard =
                    skbTemplateCache.createSoftKeyboard(popLayout, popLayout,
                            (int) (skbContainerWidth * 0.8),
                            (int) (skbContainerHeight * 0.23), getContext());
            if (popupKeyboard == null) {
                return;
            }
            // Centers the popup in the container; findViewAt and onTouch later use popupX and
            // popupY to convert between popup and container coordinates.
            popupX = (skbContainerWidth - popupKeyboard.getPaddedWidth()) / 2;
            popupY = (skbContainerHeight - popupKeyboard.getPaddedHeight()) / 2;
            // The popup view is created once and reused with a new keyboard each time.
            if (popupKeyboardView == null) {
                popupKeyboardView = new SoftKeyboardView(getContext(), null);
                popupKeyboardView.measure(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Touches on the popup come back through onTouch, which shifts them into container
            // coordinates before onTouchEvent handles them.
            popupKeyboardView.setOnTouchListener(this);
            popupKeyboardView.setSoftKeyboard(popupKeyboard);
            popupKeyboardView.setBalloons(balloonHint, popupBalloonHint);
            popupWindow.setContentView(popupKeyboardView);

            // 计算PopupWindow的尺寸, 包含padding
            popupWindow.setWidth(popupKeyboard.getPopupWidth() + popupKeyboardView.getPaddingLeft() + popupKeyboardView.getPaddingRight());
            popupWindow.setHeight(popupKeyboard.getPopupHeight() + popupKeyboardView.getPaddingTop() + popupKeyboardView.getPaddingBottom());
            // The window position is relative to the window, so the container's own y in the
            // window is added to popupY.
            getLocationInWindow(windowLocation);
            popupWindow.showAtLocation(this, 0, popupX, popupY + windowLocation[1]);
            popupShowing = true;
            // 设置接下来的Up事件不用来响应按键
            suppressUp = true;
            updateMainViewState(true);
            resetKeyPress(0);
        }

    }

    /**
     * Dims or restores the main keyboard behind the popup; mainView must be set.
     */
    private void updateMainViewState(boolean dimmed) {
        mainView.setDimmed(dimmed);
    }

    /**
     * Shows the variant list in activeView and cancels both timers, so the hold can't trigger
     * another long-press action; popData keeps the variants.
     */
    private void showLetterAndSymbolPopup() {
        Logger2.logWithTag(TAG, "popupLetterAndSymbol");
        popData = getPopData();
        isLettersPopShowing = true;
        activeView.showLongPressKeys(softKeyDown, popData);
        // 清除长按的响应
        longPressTimer.cancelTimer();
        longPressTimer2.cancelTimer();
        if (null != activeView) {
            activeView.dismissBalloon();
        }
    }


    /**
     * Shows or hides the soft-top layout above the keyboard, and does nothing when no keyboard has
     * been built.
     */
    private void setSoftTopStatus(boolean visible) {
        if (currentKeyboard == null) return;
        if (softTopLayout == null) {
            findSoftTopViews();
        }

        if (!visible) {
            Logger2.logWithTag(TAG, "softTop ll_hw gone");
            softTopLayout.setVisibility(View.GONE);
        } else {
            if (!Environment2.getInstance().isNineKeyboard()) {
                ((RelativeLayout.LayoutParams) softTopLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            hwDeleteButton.setVisibility(View.GONE);
            // On large screens the nine keyboard gets fixed percentages for all four guidelines;
            // other keyboards take top and bottom from currentKeyboard and use fixed start and end
            // values.
            if (DisplayUtils.isLargeScreen()) {
                if (Environment2.getInstance().isNineKeyboard()) {
                    Guideline symbolTopLine = (Guideline) findViewById(R.id.guideline_nine_symbol_to_top);
                    symbolTopLine.setGuidelinePercent(0.010729f);

                    Guideline symbolBottomLine = (Guideline) findViewById(R.id.guideline_nine_to_bottom);
                    symbolBottomLine.setGuidelinePercent(0.75931f);

                    Guideline symbolStartLine = (Guideline) findViewById(R.id.guideline_nine_to_start);
                    symbolStartLine.setGuidelinePercent(0.0055555f);

                    Guideline symbolEndLine = (Guideline) findViewById(R.id.guideline_nine_symbol_to_end);
                    symbolEndLine.setGuidelinePercent(0.166666f);
                } else {
                    Guideline symbolTopLineHorizontal =
                            (Guideline) findViewById(R.id.guideline_nine_symbol_to_top);
                    symbolTopLineHorizontal.setGuidelinePercent(
                            currentKeyboard.getSymbolTopPercent());

                    Guideline symbolBottomLineHorizontal =
                            (Guideline) findViewById(R.id.guideline_nine_to_bottom);
                    symbolBottomLineHorizontal.setGuidelinePercent(
                            currentKeyboard.getSymbolBottomPercent());

                    Guideline symbolStartLineHorizontal =
                            (Guideline) findViewById(R.id.guideline_nine_to_start);
                    symbolStartLineHorizontal.setGuidelinePercent(0.007291f);

                    Guideline symbolEndLineHorizontal =
                            (Guideline) findViewById(R.id.guideline_nine_symbol_to_end);
                    symbolEndLineHorizontal.setGuidelinePercent(0.1901f);
                }
            }

            // 各个元素的位置通过guideline固定，通过ConstraintSet把div_bg约束到guideline上
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(softTopLayout);
            // Only custom skins bind each side of div_bg to the matching guideline with the
            // keyboard's margins; otherwise the cloned constraints are applied back unchanged.
            if (SkinCompatManager.getInstance().isCustomSkin()) {
                constraintSet.connect(R.id.div_bg, 6, R.id.guideline_nine_to_start, 6);
                constraintSet.connect(R.id.div_bg, 3, R.id.guideline_nine_symbol_to_top, 3);
                constraintSet.connect(R.id.div_bg, 7, R.id.guideline_nine_symbol_to_end, 7);
                constraintSet.connect(R.id.div_bg, 4, R.id.guideline_nine_to_bottom, 4);
                constraintSet.setMargin(R.id.div_bg, 6, currentKeyboard.getMarginHorizontal());
                constraintSet.setMargin(R.id.div_bg, 7, currentKeyboard.getMarginHorizontal());
                constraintSet.setMargin(R.id.div_bg, 3, currentKeyboard.getMarginVertical());
                constraintSet.setMargin(R.id.div_bg, 4, currentKeyboard.getMarginVertical());
            }
            constraintSet.applyTo(softTopLayout);
            // Clears any touch listener set earlier on the layout.
            softTopLayout.setOnTouchListener(null);
            softTopLayout.setVisibility(View.VISIBLE);
        }
    }


    private void findSoftTopViews() {
        softTopLayout = ((ConstraintLayout) findViewById(R.id.ll_soft_top));
        hwDeleteButton = (ImageButton) findViewById(R.id.btn_hw_delete);
    }

    /**
     * Returns the extra characters offered on a long press of each symbol-set label; an unlisted
     * label gives an empty list. Some entries hold two characters and are committed as one string.
     */
    private ArrayList<String> getSymbolVariants(String label) {
        ArrayList<String> res = new ArrayList<>();
        switch (label) {
            case "!":
                res.add("\u00a1");
                break;
            case "\"":
                res.add("\u201e");
                res.add("\u201c\u201d");
                break;
            case "#":
                res.add("\u2116");
                break;
            case "%":
                res.add("\u2030");
                res.add("\u2105");
                break;
            case "&":
                res.add("\u00a7");
                res.add("\u00b6");
                break;
            case "'":
                res.add("\u201a");
                res.add("\u2018\u2019");
                res.add("\u2039\u203a");
                break;
            case "+":
                res.add("\u00b1");
                break;
            case "=":
                res.add("\u2248");
                res.add("\u2260");
                res.add("\u221e");
                break;
            case "?":
                res.add("\u00bf");
                res.add("\u203d");
                break;
            case "_":
                res.add("\u2014");
                res.add("-");
                res.add("\u2013");
                break;
            case "\u00ba":
                res.add("\u2300");
                res.add("\u2103");
                res.add("\u2109");
                break;
            case "\u03b1":
                res.add("\u03b2");
                res.add("\u03b3");
                break;
            case "\u03c0":
                res.add("\u03a9");
                res.add("\u03a0");
                res.add("\u03bc");
                break;
            case "\u2212":
                res.add("\u2014");
                res.add("-");
                res.add("_");
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Returns two variants for each listed letter, same case first; any other label gives an empty
     * list, and getPopData then falls back to the hint and case forms.
     */
    private ArrayList<String> getCyrillicAccentVariants(String label) {
        ArrayList<String> res = new ArrayList<>();
        switch (label) {
            case "\u0410":
                res.add("\u0410\u0301");
                res.add("\u0430\u0301");
                break;
            case "\u0415":
                res.add("\u0415\u0301");
                res.add("\u0435\u0301");
                break;
            case "\u0418":
                res.add("\u0418\u0301");
                res.add("\u0438\u0301");
                break;
            case "\u041e":
                res.add("\u041e\u0301");
                res.add("\u043e\u0301");
                break;
            case "\u0423":
                res.add("\u0423\u0301");
                res.add("\u0443\u0301");
                break;
            case "\u042b":
                res.add("\u042b\u0301");
                res.add("\u044b\u0301");
                break;
            case "\u042c":
                res.add("\u042a");
                res.add("\u044a");
                break;
            case "\u042d":
                res.add("\u042d\u0301");
                res.add("\u044d\u0301");
                break;
            case "\u042e":
                res.add("\u042e\u0301");
                res.add("\u044e\u0301");
                break;
            case "\u042f":
                res.add("\u042f\u0301");
                res.add("\u044f\u0301");
                break;
            case "\u0430":
                res.add("\u0430\u0301");
                res.add("\u0410\u0301");
                break;
            case "\u0435":
                res.add("\u0435\u0301");
                res.add("\u0415\u0301");
                break;
            case "\u0438":
                res.add("\u0438\u0301");
                res.add("\u0418\u0301");
                break;
            case "\u043e":
                res.add("\u043e\u0301");
                res.add("\u041e\u0301");
                break;
            case "\u0443":
                res.add("\u0443\u0301");
                res.add("\u0423\u0301");
                break;
            case "\u044b":
                res.add("\u044b\u0301");
                res.add("\u042b\u0301");
                break;
            case "\u044c":
                res.add("\u044a");
                res.add("\u042a");
                break;
            case "\u044d":
                res.add("\u044d\u0301");
                res.add("\u042d\u0301");
                break;
            case "\u044e":
                res.add("\u044e\u0301");
                res.add("\u042e\u0301");
                break;
            case "\u044f":
                res.add("\u044f\u0301");
                res.add("\u042f\u0301");
                break;
            default:
                break;
        }
        return res;
    }


    /**
     * Main keyboard view, looked up by id on the first updateSkbLayout; most methods require it.
     */
    private SoftKeyboardView mainView;
    private SoftKeyboardView popupKeyboardView;
    /**
     * Hit-test point of the current touch in container coordinates, already shifted up by
     * touchOffsetY; pressKeyAt and releaseKey receive it minus skbOffset.
     */
    public int popupAnchorX;
    public int popupAnchorY;
    private int popupX;
    private int popupY;
    /**
     * Pointer whose key is being tracked, or -1 when none; at -1, ACTION_UP skips onTouchUp, which
     * the slide language switch relies on.
     */
    public int activePointerId;
    public SoftKeyboardView activeView;
    private boolean letterPopupShowing = false;

    // touchDown坐标
    public float downX;
    public float downY;
    // 上次move坐标
    public float lastMoveX;
    public float lastMoveY;
    /**
     * Movement accumulated since the last reset in onTouchMove; it is reset after each swipe step
     * or language switch.
     */
    public float sumX;
    public float sumY;
    // 抬起坐标
    public float upX;
    public float upY;
    /**
     * Last recorded position for each pointer id, in the same shifted coordinates as the anchor,
     * used for the move slop check.
     */
    private SparseArray<float[]> pointerDownPositions = new SparseArray<>();

    /**
     * x and y are the raw touch point, stored on the key as keyX and keyY; popupX and popupY are
     * the shifted hit-test point. All per-touch flags are reset and both timers cancelled before
     * the new key is pressed, and LongPressTimer2 starts last so it sees the new key.
     */
    private void onTouchDown(float x, float y, float popupX, float popupY) {
        pressCanceled = false;
        downX = x;
        downY = y;
        sumX = 0;
        sumY = 0;
        lastMoveX = x;
        lastMoveY = y;
        popupAnchorX = (int) popupX;
        popupAnchorY = (int) popupY;

        resetKeyPress(0);
        waitingForTouchUp = true;
        touchCancelled = false;
        hasMoved = false;
        inLongPress = false;

        letterPopupShowing = false;
        // While the popup keyboard is open, a touch outside it leaves activeView null and presses
        // no key.
        activeView = findViewAt(popupAnchorX, popupAnchorY, skbOffset);
        if (null != activeView) {
            // Keys are hit-tested in the view's own coordinates; findViewAt writes that view's offset
            // (0,0 for the main view) into skbOffset.
            SoftKey softKeyDown = activeView.pressKeyAt(popupAnchorX - skbOffset[0], popupAnchorY - skbOffset[1], longPressTimer, false, false);
            this.softKeyDown = softKeyDown;
            if (null != softKeyDown) {
                softKeyDown.keyX = (int) x;
                softKeyDown.keyY = (int) y;
                showSoftKeyPressed(softKeyDown, true);
            }
        }
        Logger2.logWithTag(TAG, "longPressTimer2 startTimer");
        longPressTimer2.startTimer();
    }

    /**
     * The thresholds use the accumulated sums, not the distance from the down point, so each one
     * measures movement since the last reset.
     */
    private void onTouchMove(float x, float y, float xRaw, float yRaw) {
        sumX += x - lastMoveX;
        sumY += y - lastMoveY;
        lastMoveX = x;
        lastMoveY = y;
        Logger2.log("sumX: " + sumX + "  sumY: " + sumY + "  x1: " + downX + "  y1: " + downY + "  x3: " + lastMoveX + "  y3: " + lastMoveY);
        // A mostly vertical movement of more than 150 px before a long press marks the touch as
        // moved and presses the key again, with the last argument true when the finger went up.
        if (Math.abs(sumY) - Math.abs(sumX) > 0 && Math.abs(sumY) > 150 && !inLongPress) {
            Logger2.log("Balloon:上滑");
            hasMoved = true;
            softKeyDown = activeView.pressKeyAt(popupAnchorX - skbOffset[0], popupAnchorY - skbOffset[1], longPressTimer, false, lastMoveY - downY < 0);
        }

        if (isLettersPopShowing) {
            Logger2.log("Balloon:isLettersPopShowing");
            // Each 40 px of horizontal movement steps the variant selection once, left with 0 and
            // right with 1, and then the sum restarts; 100 px to the right gives two steps.
            if (sumX < 0 && Math.abs(sumX) > swipeThreshold) {
                sumX = 0;
                activeView.swipeBalloonBy(0);
            } else if (sumX > swipeThreshold) {
                sumX = 0;
                activeView.swipeBalloonBy(1);
            }
        } else if (!inLongPress) {
            Logger2.logWithTag(TAG, "not inLongPress");
            // 在空格键上左右滑动切换语言
            if (sumX < 0 && Math.abs(sumX) > swipeThreshold + 60) {
                if ((null == softKeyDown || softKeyDown.keyCode != 67)
                        && null != softKeyDown && softKeyDown.keyCode == 62) {
                    activePointerId = -1;
                    // If the switch moved from number mode to a letter mode, the state is reset
                    // with -1 and the layout is rebuilt for the new language.
                    boolean switchedFromNumToLetter = modeSwitcher.isNumberMode();
                    slideSwitchLanguage(0);
                    if (switchedFromNumToLetter && !modeSwitcher.isNumberMode()) {
                        modeSwitcher.setState(-1);
                        refreshAfterLanguageChange();
                    }
                }

                sumX = 0;
                longPressTimer2.cancelTimer();
            } else if (sumX > swipeThreshold + 60) {
                sumX = 0;
                if (null != softKeyDown && softKeyDown.keyCode == 62) {
                    activePointerId = -1;
                    boolean switchedFromNumToLetter = modeSwitcher.isNumberMode();
                    slideSwitchLanguage(1);
                    if (switchedFromNumToLetter && !modeSwitcher.isNumberMode()) {
                        modeSwitcher.setState(-1);
                        refreshAfterLanguageChange();
                    }
                }

                longPressTimer2.cancelTimer();
            }
        }
    }

    /**
     * Does nothing when the preference KEY_SETTING_SWITCH_MOVE_CURSOR is false (it defaults to
     * true). The key press is reset only on the first switch of a gesture.
     */
    private void slideSwitchLanguage(int type) {
        if (SharedPrefs.getBooleanOr(
                "KEY_SETTING_SWITCH_MOVE_CURSOR", true)) {
            Logger2.logWithTag(TAG, "滑动切换键盘");
            MainInputIME.getInstance().onClearThinkWord();
            switchLanguageForSlide(type);
            if (!slideSwitched) resetKeyPress(0);
            slideSwitched = true;
        }
    }


    /**
     * abort is true when a second finger ends this press. Any exception is caught and printed, and
     * state already changed before it stays changed.
     */
    private void onTouchUp(float x, float y, boolean abort) {
        try {
            if (pressCanceled) {
                return;
            }
            // The press was cancelled by a timer or by cancelPopup, so it is only reset, with -1
            // as the delay when aborted.
            if (touchCancelled) {
                resetKeyPress(abort ? -1 : 0);
                return;
            }
            // Cleared first so the timers stop acting on this press.
            waitingForTouchUp = false;

            if (!inLongPress) {
                upX = x;
                upY = y;

                final int modeHint = KeyboardModeManager.getInstance().getMode(getContext());

                //上滑功能
                if ((Boolean) SharedPrefs.getValue("KEY_SETTING_SWITCH_SLIDING_UP_INPUT", Boolean.TRUE)
                        && downY - upY - Math.abs(downX - upX) > 0
                        && downY - upY > 150
                        && !inLongPress) {
                    if (KeyboardModeManager.getInstance().isValidMode(modeHint)) {
                        // A hint label is committed in place of the key, with source "3"; in
                        // single-char mode its first character is the code, otherwise the key's
                        // own code is used.
                        if (softKeyDown.getHintLabel() != null && softKeyDown.getHintLabel().length() > 0) {
                            if (modeSwitcher.isSingleChar()) {
                                inputIme.finishTextInput(String.valueOf(softKeyDown.getHintLabel()), softKeyDown.getHintLabel().toCharArray()[0], "3", false);
                            } else {
                                inputIme.finishTextInput(String.valueOf(softKeyDown.getHintLabel()), softKeyDown.getKeyCode(), "3", true);
                            }
                            dismissLetterPopup();
                            dismissPopupSkb();
                            suppressUp = false;
                            return;
                        }
                        if (null != activeView) {
                            activeView.releaseKey(popupAnchorX - skbOffset[0], popupAnchorY - skbOffset[1], abort);
                        }
                        // Without a hint the key is sent normally, unless it has code -5, a slide
                        // switch happened, or this press opened the popup keyboard.
                        if (softKeyDown.getKeyCode() != -5 && !slideSwitched && (!popupShowing || !suppressUp)) {
                            responseKeyEvent(softKeyDown);
                        }
                    }
                } else {
                    if (null != activeView) {
                        activeView.releaseKey(popupAnchorX - skbOffset[0], popupAnchorY - skbOffset[1], abort);
                    }
                    if (ignoreUp) {
                        ignoreUp = false;
                    } else if (!slideSwitched && (!popupShowing || !suppressUp)) {
                        boolean switchedFromNumToLetter = modeSwitcher.isNumberMode();
                        responseKeyEvent(softKeyDown);
                        if (softKeyDown.getKeyCode() == -5) {
                            slideSwitchLanguage(0);
                            if (switchedFromNumToLetter && !modeSwitcher.isNumberMode()) {
                                modeSwitcher.setState(-1);
                                refreshAfterLanguageChange();
                            }
                        }
                    }
                }
            } else {

                // In the long-press branch, keys without a label are released here; labelled keys
                // are left to the balloon handling.
                if (softKeyDown.getLabel() == null || softKeyDown.getLabel().length() <= 0) {
                    if (null != activeView) {
                        activeView.releaseKey(popupAnchorX - skbOffset[0], popupAnchorY - skbOffset[1], abort);
                    }
                }

                dismissLetterPopup();
                // Selected entry of the variant list, which the later branches commit.
                String select = activeView.getSelectLongPressStr();
                Logger2.logInfo("LongPressView", "select is " + select);

                // Keys that show no balloon (function keys) commit nothing on a long press.
                if (!TextUtils.isEmpty(softKeyDown.getLabel()) && softKeyDown.needBalloon()) {

                    // With no hint label and no symbol, the case-swapped balloon text is
                    // committed; in Russian mode the listed letters use the list's selection
                    // instead.
                    if (TextUtils.isEmpty(softKeyDown.getHintLabel().trim()) && !"&=#%_\u2212+\"'!?\u03b1\u03c0\u00ba".contains(softKeyDown.getLabel())) {
                        // 直接选择长按后选中的字符结束响应
                        dismissPopupSkb();
                        String balloonText = activeView.getBalloonText();
                        if (modeSwitcher.isRussianMode()
                                && "\u0423\u0443\u0415\u0435\u042b\u0410\u041e\u042d\u042f\u0418\u042e\u042c\u044b\u0430\u043e\u044d\u044f\u0438\u044c\u044e"
                                .contains(softKeyDown.getLabel())) {
                            balloonText = activeView.getSelectLongPressStr();
                        }

                        if (null == inputIme) return;
                        inputIme.finishTextInput(balloonText, softKeyDown.getKeyCode(), "4", false);
                        inputIme.startThink();
                    } else if (!TextUtils.isEmpty(softKeyDown.getHintLabel()) || "&=#%_\u2212+\"'!?\u03b1\u03c0\u00ba".contains(softKeyDown.getLabel())
                            || (modeSwitcher.isRussianMode()
                            && "\u042b\u0410\u041e\u042d\u042f\u0418\u042e\u044b\u0430\u043e\u044d\u044f\u0438\u044c\u044e"
                            .contains(softKeyDown.getLabel().toUpperCase()))) {
                        if (null == inputIme) return;
                        if (modeSwitcher.isSingleChar()) {
                            if (null == softKeyDown) {
                                return;
                            }
                            int code = !TextUtils.isEmpty(softKeyDown.getHintLabel()) ? (int) softKeyDown.getHintLabel().toCharArray()[0] : softKeyDown.getKeyCode();

                            inputIme.finishTextInput(select, code, "4", false);
                        } else {
                            inputIme.finishTextInput(select, softKeyDown.getKeyCode(), "4", true);
                        }
                        inputIme.startThink();
                    }
                }
            }
            // A completed press on the popup keyboard closes it; the press that opened it doesn't,
            // because suppressUp is still set.
            if (activeView == popupKeyboardView && !suppressUp) {
                dismissPopupSkb();
            }
            suppressUp = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the variant list and, when the popup keyboard is open, closes it too and makes the
     * current touch's up only reset.
     */
    public void cancelPopup() {
        dismissLetterPopup();
        if (popupShowing) {
            dismissPopupSkb();
            touchCancelled = true;
        }
    }

    /**
     * Returns the view under a container point and writes its offset into outOffset. With the
     * popup open, only points inside its window rectangle hit it and all others return null;
     * otherwise every point goes to the main view with offset 0,0.
     */
    private SoftKeyboardView findViewAt(int x, int y, int[] outOffset) {
        if (popupShowing) {
            if (popupX <= x
                    && (x < (popupX + popupWindow.getWidth()))
                    && popupY <= y
                    && (y < (popupY + popupWindow.getHeight()))) {
                outOffset[0] = popupX;
                outOffset[1] = popupY;
                popupKeyboardView.setOffsetToSkbContainer(outOffset);
                return popupKeyboardView;
            } else {
                return null;
            }
        } else {
            outOffset[0] = 0;
            outOffset[1] = 0;
            return mainView;
        }
    }


    public void clearMainView() {
        if (mainView != null) {
            mainView.recycleCache();
        }
    }

    public void setInputIme(MainInputIME ime, InputListener inputListener) {
        inputIme = ime;
        this.inputListener = inputListener;
    }

    /**
     * Acts only on a change of state, and only when a main view and keyboard exist. Pausing calls
     * enableMode for the current input mode; resuming calls disableMode and reports the candidate
     * state through onInputChanged.
     */
    public void setUpdatesPaused(boolean enable) {
        if (null != mainView) {
            if (updatesPaused != enable) {
                updatesPaused = enable;
                SoftKeyboard skb = mainView.getSoftKeyboard();
                if (skb == null) return;
                int inputMode = modeSwitcher.getInputMode();
                if (!updatesPaused) {
                    skb.disableMode(inputMode, false);
                    skb.onInputChanged(modeSwitcher.getCandidateState());
                } else {
                    skb.enableMode(inputMode, false);
                }
                mainView.invalidate();
            }
        }
    }

    /**
     * Plays press feedback on the main view even when the key belongs to the popup keyboard.
     */
    public void showSoftKeyPressed(SoftKey key, boolean down) {
        if (mainView != null) {
            mainView.playKeyFeedback(key, down);
        }
    }

    /**
     * Cancels all outstanding events related to key presses.
     */
    private void resetKeyPress(long delayMillis) {
        Logger2.logWithTag(TAG, "resetKeyPress");
        longPressTimer.cancelTimer();
        longPressTimer2.cancelTimer();
        // The view's reset receives delayMillis; onTouchUp passes -1 after an aborted press.
        if (activeView != null) {
            activeView.resetKeyPress(delayMillis);
        }
    }

    /**
     * Every key goes to MainInputIME.onSoftKeyResponse, apart from the shift handling below; if a
     * language-switch popup is showing, it is closed instead and the key is swallowed.
     */
    private void responseKeyEvent(SoftKey key) {
        Logger2.logWarning("onKeyDown:responseKeyEvent");
        if (dismissSwitchLangPopup()) {
            return;
        }
        // Keycode -1 is shift. Two presses within the fast-click window lock the shift state on
        // the view and record input type 6 with "2"; a first press that left lower case is undone,
        // so the lock is in upper case. A single press toggles shift and records "1".
        if (key.getKeyCode() == -1) {
            // 双击Shift大写锁定
            if (ClickUtils.isFastClick()) {
                Logger2.logWarning("onKeyDown:isFastClick_300ms");
                KeyRecorder.INSTANCE.addInputRecord(6, "", "2", "2", "");
                if (modeSwitcher.isLowerCaseMode()) {
                    inputIme.onSoftKeyResponse(key);
                }
                // isShifted is changed on the view directly, so its cache is recycled and it is
                // redrawn to show the lock.
                mainView.isShifted = true;
                mainView.recycleCache();
                mainView.invalidate();
            } else {
                mainView.isShifted = false;
                inputIme.onSoftKeyResponse(key);
                KeyRecorder.INSTANCE.addInputRecord(6, "", "1", "1", "");
            }
        } else {
            inputIme.onSoftKeyResponse(key);
        }
    }

    /**
     * Can return null after a touch-down that hit no key.
     */
    public SoftKey getSoftKeyDown() {
        return softKeyDown;
    }

    /**
     * Replaces the key with an empty one instead of null, so later getters on it still work.
     */
    public void resetSoftKeyDown() {
        softKeyDown = new SoftKey();
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public void setInputModeSwitcher(InputModeSwitcher modeSwitcher) {
        this.modeSwitcher = modeSwitcher;
    }

    /**
     * 按屏幕宽度和当前键盘高度精确测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Environment2 env = Environment2.getInstance();

            // Width is the screen width and height is the top padding plus the keyboard height for
            // the current skbInfo id, both exact. skbInfo must be set before the first measure,
            // since only OutOfMemoryError is caught.
            int measuredWidth = env.getScreenWidth();
            int measuredHeight = getPaddingTop() + env.getSkbHeight(skbInfo.getSkbId());

            int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            Logger2.logWithTag(TAG, "measuredHeight=" + measuredHeight + " measuredWidth=" + measuredWidth + " getPaddingTop()=" + getPaddingTop());
            super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the popup view registers this listener, so adding popupX and popupY undoes the offset
     * that findViewAt subtracts again; this obtain overload builds a single-pointer event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 弹出键盘上的坐标换算到容器坐标
        return onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                event.getX() + popupX, event.getY() + popupY, event.getPressure(), event.getSize(),
                event.getMetaState(), event.getXPrecision(), event.getYPrecision(), event.getDeviceId(),
                event.getEdgeFlags()));
    }

    /**
     * The result of super.onTouchEvent is ignored. The gesture is claimed only when the down hit a
     * keyboard view, so a touch outside the open popup is not consumed. Exceptions are logged and
     * swallowed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    activePointerId = lastPointerId = event.getPointerId(0);
                    float x = event.getX();
                    // y is shifted up by touchOffsetY for hit testing, while onTouchDown also
                    // receives the unshifted point for keyX and keyY.
                    float y = event.getY() - touchOffsetY;
                    pointerDownPositions.put(lastPointerId, new float[]{x, y});
                    onTouchDown(event.getX(), event.getY(), x, y);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Log.d(TAG, "ACTION_UP");
                    // A long delete is finished before the key's own release is handled.
                    if (isLongDeleting()) {
                        Log.d(TAG, "ACTION_UP isLongDelete");
                        MainInputIME.getInstance().finishLongDelete();
                    }
                    lastPointerId = event.getPointerId(0);
                    // activePointerId is -1 after a slide language switch or after the tracked
                    // finger's pointer-up, and then this up sends nothing.
                    if (activePointerId != -1) {
                        int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex != -1) {
                            Logger2.logWarning("onKeyDown:onActionUp");
                            onTouchUp(event.getX(pointerIndex), event.getY(pointerIndex), false);
                        }
                    }
                    activePointerId = -1;
                    slideSwitched = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int pointerIndex = event.findPointerIndex(lastPointerId);
                    if (pointerIndex < 0) {
                        break;
                    }
                    // 移动距离未超过阈值时忽略
                    float[] lastPosition = pointerDownPositions.get(lastPointerId);
                    // Only a move beyond 6 px from the last recorded position updates it and
                    // reaches onTouchMove. Example: with (100, 200) stored, a move to (104, 205)
                    // in shifted y is ignored, while (108, 205) is handled and becomes the new
                    // reference.
                    if (lastPosition != null
                            && Math.abs(event.getX(pointerIndex) - lastPosition[0]) <= MAX_TOUCH_SLOP
                            && Math.abs(event.getY(pointerIndex) - touchOffsetY - lastPosition[1]) <= MAX_TOUCH_SLOP) {
                        return true;
                    }
                    pointerDownPositions.put(lastPointerId,
                            new float[]{event.getX(pointerIndex), event.getY(pointerIndex) - touchOffsetY});
                    // Moves of any pointer other than the active one only refresh its recorded
                    // position.
                    if (activePointerId == lastPointerId) {
                        onTouchMove(event.getX(pointerIndex), event.getY(pointerIndex), event.getRawX(), event.getRawY());
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    Log.d(TAG, "ACTION_CANCEL");
                    // A cancel clears the timers and the view press without committing anything.
                    resetKeyPress(0);
                    activePointerId = -1;
                    slideSwitched = false;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    int actionIndex = event.getActionIndex();
                    lastPointerId = event.getPointerId(actionIndex);
                    Log.d(TAG, "ACTION_POINTER_DOWN" + lastPointerId);
                    pointerDownPositions.put(lastPointerId,
                            new float[]{event.getX(actionIndex), event.getY(actionIndex) - touchOffsetY});
                    // 新手指按下时，先结束上一个手指的按键
                    if (activePointerId != -1) {
                        int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex != -1) {
                            onTouchUp(event.getX(pointerIndex), event.getY(pointerIndex), true);
                        }
                    }
                    // The new finger becomes the tracked pointer, with the same unshifted and
                    // shifted points that ACTION_DOWN passes.
                    activePointerId = lastPointerId;
                    onTouchDown(event.getX(actionIndex), event.getY(actionIndex), event.getX(actionIndex),
                            event.getY(actionIndex) - touchOffsetY);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Only the tracked finger's lift is handled; lifting another finger changes
                    // nothing.
                    if (activePointerId != -1 && activePointerId == event.getPointerId(event.getActionIndex())) {
                        onTouchUp(event.getX(event.findPointerIndex(activePointerId)),
                                event.getY(event.findPointerIndex(activePointerId)), false);
                        activePointerId = -1;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Logger2.logWarning(e.getMessage());
        }
        return activeView != null;
    }

    /* 通知当前语言更改 */
    public void refreshAfterLanguageChange() {
        // Does nothing without a mode switcher. Otherwise it rebuilds the layout for the
        // switcher's current skbInfo, clears shift and points the engine at the mode's language.
        if (null == modeSwitcher) return;
        skbInfo = modeSwitcher.getSkbInfo();
        updateSkbLayout();
        mainView.isShifted = false;
        int mode = KeyboardModeManager.getInstance().getMode(getContext());
        // Mode 3 selects ImGeneralCore.ENGLISH with ENGLISH_26, modes 1 and 4 select KAZACH with
        // KAZAKH_42, and mode 2 selects RUSSIA with RUSSIA_31; any other mode leaves the engine
        // unchanged.
        if (mode == 3) {
            ImeEngine.getInstance().switchKeyboardMode(ImGeneralCore.ENGLISH, ImGeneralCore.ENGLISH_26);
        } else if (mode == 1 || mode == 4) {
            ImeEngine.getInstance().switchKeyboardMode(ImGeneralCore.KAZACH, ImGeneralCore.KAZAKH_42);
        } else if (mode == 2) {
            ImeEngine.getInstance().switchKeyboardMode(ImGeneralCore.RUSSIA, ImGeneralCore.RUSSIA_31);
        }
        updatesPaused = false;
        if (null == mainView) return;
        SoftKeyboard skb = mainView.getSoftKeyboard();
        if (skb == null) return;
        skb.onInputChanged(modeSwitcher.getCandidateState());
        mainView.invalidate();
        invalidate();
        mainView.requestLayout();
    }

    private void updateSkbLayout() {
        // Requires skbInfo and settings. An skbInfo id of 0 keeps the previous keyboard and skips
        // the soft-top update.
        TraceLog.logDebug("updateSkbLayout");
        if (mainView == null) {
            mainView = (SoftKeyboardView) this.findViewById(R.id.soft_view);
        }
        int width = settings.getScreenWidth();
        int height = settings.getSkbHeight(skbInfo.getSkbId());

        SkbTemplateCache cache = SkbTemplateCache.getInstance();
        setBackgroundColor(0);

        if (skbInfo.getSkbId() != 0) {
            this.currentKeyboard = cache.createSoftKeyboard(skbInfo.getSkbId(),
                    skbInfo.getSkbId(), width, height, getContext());

            setSoftTopStatus(skbInfo.isNine());
        }

        if (this.currentKeyboard != null) {
            // The view is reconfigured only when setSoftKeyboard reports true.
            if (mainView.setSoftKeyboard(currentKeyboard)) {
                mainView.setTextStyle(BaseApp.getRegularTypeface());
                mainView.setBalloons(balloonHint, popupBalloonHint);
                this.currentKeyboard.setAutoUpdate(true);
                // Lower-case mode clears shift and any Chinese mode sets it; phone-symbol mode
                // sets caps lock only in mode 3, and other modes leave shift unchanged.
                if (modeSwitcher.isLowerCaseMode()) {
                    this.currentKeyboard.setShifted(false);
                } else if (modeSwitcher.isChineseAny()) {
                    this.currentKeyboard.setShifted(true);
                } else {
                    if (modeSwitcher.isPhoneSymbolMode()) {
                        if (KeyboardModeManager.getInstance().isMode3()) {
                            this.currentKeyboard.setCapsLocked(true);
                        } else {
                            this.currentKeyboard.setCapsLocked(false);
                        }
                    }
                }
                mainView.invalidate();
            }
        }
    }

    private String placeholderText(String keycode) {
        return "";
    }

    /**
     * Moves to the next keyboard mode in a cycle. With both preferences on (their default), type 0
     * goes 3, 4, 1, 2, 3 and type 1 goes the other way: 3, 2, 1, 4, 3. Turning off
     * setting_switch_language_latin drops mode 4, and turning off setting_switch_language_russia
     * drops mode 2, from the steps that would enter them.
     */
    private void switchLanguageForSlide(int type) {
        boolean openKazahF = SharedPrefs.getBooleanOr("setting_switch_language_latin", true);
        boolean openRusiaF = SharedPrefs.getBooleanOr("setting_switch_language_russia", true);
        if (type == 0) {
            if (KeyboardModeManager.getInstance().isMode3()) {
                if (openKazahF) {
                    inputIme.switchKeyboardMode(4);
                } else {
                    inputIme.switchKeyboardMode(1);
                }
            } else if (KeyboardModeManager.getInstance().isMode1()) {
                if (openRusiaF) {
                    inputIme.switchKeyboardMode(2);
                } else {
                    inputIme.switchKeyboardMode(3);
                }
            } else if (KeyboardModeManager.getInstance().isMode2()) {
                inputIme.switchKeyboardMode(3);
            } else if (KeyboardModeManager.getInstance().isMode4()) {
                inputIme.switchKeyboardMode(1);
            }
        } else if (type == 1) {
            if (KeyboardModeManager.getInstance().isMode3()) {
                if (openRusiaF) {
                    inputIme.switchKeyboardMode(2);
                } else {
                    inputIme.switchKeyboardMode(1);
                }
            } else if (KeyboardModeManager.getInstance().isMode1()) {
                if (openKazahF) {
                    inputIme.switchKeyboardMode(4);
                } else {
                    inputIme.switchKeyboardMode(3);
                }
            } else if (KeyboardModeManager.getInstance().isMode2()) {
                inputIme.switchKeyboardMode(1);
            } else if (KeyboardModeManager.getInstance().isMode4()) {
                inputIme.switchKeyboardMode(3);
            }
        }
    }


    @Override
    public void applySkin() {
        // Runs when the skin library reapplies the skin. It rebuilds the layout from the
        // switcher's skbInfo, so setSoftTopStatus redoes the custom-skin constraints; a mode
        // switcher must be set.
        Logger2.logWithTag(TAG, "applySkin");
        skbInfo = modeSwitcher.getSkbInfo();
        updateSkbLayout();
        updatesPaused = false;
        if (null == mainView) return;
        SoftKeyboard skb = mainView.getSoftKeyboard();
        if (skb == null) return;
        skb.onInputChanged(modeSwitcher.getCandidateState());
        mainView.invalidate();
    }

    /**
     * Returns 0 when no keyboard info is set.
     */
    public int getSkbLayout() {
        if (skbInfo == null) {
            return 0;
        }

        return skbInfo.getSkbId();
    }

    /**
     * Environment2 instance taken in the constructor; it supplies the screen width, keyboard
     * heights and scale.
     */
    private Environment2 settings;

    /**
     * Reloads settings and rebuilds; refreshSkb ends with requestLayout, so onMeasure picks up any
     * new height.
     */
    public void reloadKeyboard() {
        settings.reload();
        refreshSkb();
    }

    /**
     * Sets the scale to (top0 minus the candidates height) divided by the input area height, then
     * rebuilds. Example: top0 300, candidates 120 and input area 900 give 0.2.
     */
    public void changeKeyboardHeight(int top0) {
        int top1 = settings.getCandidatesHeight();
        int dx = (top0 - top1);
        float scale = FloatMath.divideFloat(dx, settings.getInputAreaHeight(skbInfo.getSkbId()));
        Logger2.logWithTag(TAG, "changeKeyboardHeight scale: " + scale + " CandidatesHeight: " + settings.getCandidatesHeight()
                + " InputAreaHeight " + settings.getInputAreaHeight(skbInfo.getSkbId()) + " changeHeight: " + dx + " height: " + top0);
        settings.setScale(scale);
        refreshSkb();
    }

    /**
     * Rebuilds the keyboard and resumes updates, then requests layout rather than only
     * invalidating, so the measured height follows the new settings.
     */
    private void refreshSkb() {
        updateSkbLayout();
        updatesPaused = false;
        if (null == mainView) return;
        SoftKeyboard skb = mainView.getSoftKeyboard();
        if (skb == null) return;
        skb.onInputChanged(modeSwitcher.getCandidateState());
        mainView.requestLayout();
    }

    /**
     * True from LongPressTimer's first tick on a keycode 67 key until that timer is cancelled.
     */
    public boolean isLongDeleting() {
        return longDeleting;
    }

    /**
     * Requires mainView.
     */
    public void setShowFirstNumber(Boolean enable) {
        mainView.setShowFirstNumber(enable);
    }

    public void setKeyPress(boolean state) {
        if (null != mainView) {
            mainView.keyPressed = state;
        }
    }

    /**
     * Needs activeView while the list is showing; it also resets the key press.
     */
    public void dismissLetterPopup() {
        if (isLettersPopShowing) {
            activeView.dismissLongPressBalloon();
            isLettersPopShowing = false;
            resetKeyPress(0);
        }
    }

    /**
     * Returns true when it closed the popup, which responseKeyEvent uses to swallow the key.
     */
    public boolean dismissSwitchLangPopup() {
        if (switchLangPopup != null && switchLangPopup.isShowing()) {
            switchLangPopup.dismiss();
            return true;
        }
        return false;
    }


    public SoftKeyboardView getmMajorView() {
        return mainView;
    }

    public void cancelAndReset(){
        // resetKeyPress runs here even when no popup was open.
        cancelPopup();
        resetKeyPress(0);
    }

    /**
     * 创建竖直方向的分割线，分割线使用皮肤中的drawable。
     */
    public RecyclerView.ItemDecoration createItemDecoration(@DrawableRes int DrawableResId){
        DividerItemDecoration itemDecoration=new DividerItemDecoration(getContext(),1);
        // The drawable is resolved through SkinCompatResources, so the current skin's version is
        // used.
        itemDecoration.setDrawable(SkinCompatResources.getDrawable(getContext(), DrawableResId));
        return  itemDecoration;
    }
}
