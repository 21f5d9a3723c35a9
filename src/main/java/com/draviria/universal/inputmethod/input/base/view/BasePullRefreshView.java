/*
 * Header for a QMUI pull layout: it shows an arrow and a hint while the user pulls, turns the
 * arrow once the pull passes the trigger offset, and swaps in a looping Lottie loading animation
 * when the refresh starts. The constructor reads sizes and colours from QMUI's pull-load-more
 * attributes, builds the three children in a ConstraintLayout and registers skin attributes so
 * skin changes recolour the background, arrow and text. The pull layout then drives it through
 * onPull, onActionTriggered and onActionFinished, and the refreshing and released flags carry
 * state between these calls.
 */
package com.draviria.universal.inputmethod.input.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import common.support.R;
import common.view.KiwiTextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import app.common.DisplayUtils;

/**
 * 下拉刷新显示。显示加载动画，箭头和文字提示（支持换皮肤功能）
 */
public class BasePullRefreshView extends ConstraintLayout implements QMUIPullLayout.ActionPullWatcherView {
    private AppCompatImageView arrowView;
    private LottieAnimationView loadingView;
    private KiwiTextView hintView;
    private String pullText;
    /**
     * Forced as the exact height in onMeasure, whatever the parent asks.
     */
    private int pullHeight;
    private String releaseText;
    /**
     * refreshing blocks onPull updates from onActionTriggered until onActionFinished.
     */
    private boolean refreshing = false;
    private int pullOffset = 0;
    /**
     * True while the last offset seen was at or past the trigger offset.
     */
    private boolean released = false;

    public BasePullRefreshView(Context context) {
        this(context, null);
    }

    public BasePullRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, com.qmuiteam.qmui.R.attr.QMUIPullLoadMoreStyle);
    }

    public BasePullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reuses QMUI's load-more style and styleable, so this view is themed through the same
        // attributes as QMUI's own load-more view.
        TypedArray array = context.obtainStyledAttributes(attrs, com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView, defStyle, 0);
        pullText = array.getString(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_pull_text);
        releaseText = array.getString(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_release_text);
        // Defaults: 56 for the header height, 20 for the loading size and 10 for the gap,
        // converted by dp2px; 14 for the text size, converted by sp2px.
        pullHeight = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_height, QMUIDisplayHelper.dp2px(context, 56));

        int loadingSize = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_loading_size, QMUIDisplayHelper.dp2px(context, 20));
        // Read in pixels, which is why the hint's size is set with COMPLEX_UNIT_PX below.
        int textSize = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_text_size, QMUIDisplayHelper.sp2px(context, 14));
        // Used as the hint's left margin, i.e. the gap between the arrow and the text.
        int halfTextMargin = array.getDimensionPixelSize(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_arrow_text_gap, QMUIDisplayHelper.dp2px(context, 10));

        Drawable arrowDrawable = array.getDrawable(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_pull_load_more_arrow);
        int bgColor = array.getColor(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_bg_color, Color.TRANSPARENT);
        int loadingTintColor = array.getColor(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_loading_tint_color, Color.BLACK);
        int arrowTintColor = array.getColor(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_arrow_tint_color, Color.BLACK);
        int textColor = array.getColor(com.qmuiteam.qmui.R.styleable.QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_text_color, Color.BLACK);
        array.recycle();
        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        loadingView = new LottieAnimationView(context);
        loadingView.setAnimation(R.raw.loadmore_loading);
        loadingView.setRepeatMode(ValueAnimator.RESTART);
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        // Starts the looping animation here; it stays hidden until onActionTriggered() shows it.
        loadingView.playAnimation();
        // Generated ids let siblings refer to each other in the constraints below.
        loadingView.setId(View.generateViewId());
        loadingView.setVisibility(View.INVISIBLE);

        arrowView = new AppCompatImageView(context);
        arrowView.setId(View.generateViewId());
        arrowView.setImageDrawable(arrowDrawable);
        arrowView.setRotation(0);

        hintView = new KiwiTextView(context, null);
        hintView.setId(View.generateViewId());
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hintView.setTextColor(textColor);
        hintView.setText("pull down refresh");

        // Arrow and hint point at each other, forming a horizontal chain; chain style 2 is packed,
        // so the 15 dp arrow and the text are centred together as a group.
        ConstraintLayout.LayoutParams arrowLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxGlobal(15f), DisplayUtils.dpToPxGlobal(15f));
        arrowLp.leftToLeft = 0;
        arrowLp.rightToLeft = hintView.getId();
        arrowLp.topToTop = 0;
        arrowLp.bottomToBottom = 0;
        arrowLp.horizontalChainStyle = 2;
        addView(arrowView, arrowLp);

        // The loading view is constrained to the parent's left and the hint's left, but the hint
        // does not point back to it, so it is centred in that gap rather than joining the chain.
        ConstraintLayout.LayoutParams loadingLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxGlobal(23f), DisplayUtils.dpToPxGlobal(23f));
        loadingLp.leftToLeft = 0;
        loadingLp.rightToLeft = hintView.getId();
        loadingLp.topToTop = 0;
        loadingLp.bottomToBottom = 0;
        loadingLp.horizontalChainStyle = 2;
        addView(loadingView, loadingLp);

        ConstraintLayout.LayoutParams textLp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        textLp.leftToRight = arrowView.getId();
        textLp.rightToRight = 0;
        textLp.topToTop = 0;
        textLp.bottomToBottom = 0;
        textLp.leftMargin = halfTextMargin;
        addView(hintView, textLp);

        setBackgroundColor(bgColor);
        // One builder is reused: clear() between views gives each view only its own attribute, and
        // release() hands the builder back at the end.
        QMUISkinValueBuilder skinValues = QMUISkinValueBuilder.acquire();
        skinValues.background(com.qmuiteam.qmui.R.attr.qmui_skin_support_pull_load_more_bg_color);
        QMUISkinHelper.setSkinValue(this, skinValues);
        skinValues.clear();

        skinValues.tintColor(com.qmuiteam.qmui.R.attr.qmui_skin_support_pull_load_more_arrow_tint_color);
        QMUISkinHelper.setSkinValue(arrowView, skinValues);
        skinValues.clear();

        skinValues.textColor(com.qmuiteam.qmui.R.attr.qmui_skin_support_pull_load_more_text_color);
        QMUISkinHelper.setSkinValue(hintView, skinValues);
        skinValues.release();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, so with the 56 dp default the header always
        // measures 56 dp tall.
        int heightSpec1 = MeasureSpec.makeMeasureSpec(pullHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec1);
    }

    @Override
    public void onPull(QMUIPullLayout.PullAction param, int offsetCurrent) {
        // While refreshing, offset changes do not touch the text or the icons until onActionFinished() clears the
        // flag.
        if (refreshing) {
            return;
        }
        // Zero or negative offset means nothing is pulled, so the view goes back to the arrow and
        // pull text, which also undoes the loading state left by a previous refresh.
        if (offsetCurrent <= 0) {
            loadingView.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            hintView.setText("pull down refresh");
        }
        // released flips once each time the offset crosses the trigger offset, so the arrow turns by 180
        // only at the crossing and not on every offset update.
        if (released) {
            // With a trigger offset of 100 px: offset 80 leaves released false; 100 sets it, shows
            // the release text and turns the arrow to 180; dropping to 90 clears it and turns the
            // arrow back, while the text stays until the offset reaches 0.
            if (param.getTargetTriggerOffset() > offsetCurrent) {
                released = false;
                arrowView.animate().rotation(0).start();
            }
        } else {
            if (param.getTargetTriggerOffset() <= offsetCurrent) {
                released = true;
                hintView.setText("release refresh");
                arrowView.animate().rotation(180).start();
            }
        }
    }


    @Override
    public void onActionTriggered() {
        // Marks the refresh as started; the next offset change after onActionFinished() brings back the arrow and
        // the pull text.
        refreshing = true;
        // The loading view was already animating since construction, so showing it is enough.
        hintView.setText(R.string.base_loading);
        loadingView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onActionFinished() {
        refreshing = false;
    }

    public void setTextColor(@ColorRes int colorRes) {
        if (hintView != null && hintView.getContext() != null) {
            // colorRes is a colour resource id, resolved through the hint's context.
            hintView.setTextColor(ContextCompat.getColor(hintView.getContext(), colorRes));
        }
    }
}
