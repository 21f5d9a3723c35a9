/*
 * Draws expanding, fading circles at the view's centre. Each ring is stored as two decimal strings
 * at the same index of two parallel lists, one for alpha and one for radius offset. While running,
 * every frame grows each ring by one pixel and lowers its alpha by one. A new ring starts once the
 * newest has grown far enough for the current volume, and the oldest is dropped so that at most
 * three remain. startPlay seeds one ring; stopPlay, or hiding the view, clears them.
 */
package com.draviria.universal.inputmethod.input.widiget.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.support.ext.ContextExtKt;

import app.common.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RippleView extends View {

    private Paint mPaint;
    /**
     * Upper bound for a ring's offset and the numerator of the spacing between rings. Alpha
     * reaches 0 at offset 125, so a ring stops there before reaching this bound.
     */
    private int maxWidth = 255;
    private List<String> mAlphaList;
    private List<String> mStartWidthList;
    private boolean mAnimStarting = false;//默认动画结束不可见
    /**
     * Divisor for the spacing between rings and must stay at least 1. At the default of 5, a new
     * ring starts when the newest reaches 255 / 5 = 51 pixels.
     */
    private int mVolume = 5;//已经转换为10的音量
    private int mRippleColor;
    private long mLastTime = 0;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRippleColor = Color.parseColor(ContextExtKt.isNightMode(getContext()) ? "#6497F5" : "#A2B9EE");
        mPaint = new Paint();
        mPaint.setColor(mRippleColor);
        mAlphaList = new ArrayList<>();
        mStartWidthList = new ArrayList<>();
        mAlphaList.add("125");//透明度
        mStartWidthList.add("0");//水波圆半径宽度
    }

    public boolean isStarting(){
        return mAnimStarting;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        for (int i = 0; i < mAlphaList.size(); i++) {
            int alpha = Integer.parseInt(mAlphaList.get(i));
            int startWidth = Integer.parseInt(mStartWidthList.get(i));
            mPaint.setAlpha(alpha);
            //圆心，半径
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, startWidth + DisplayUtils.dpToPxGlobal(6.0f), mPaint);

            // Alpha and offset change together, so alpha is always 125 minus the offset: a ring at
            // offset 40 has alpha 85.
            if (mAnimStarting && alpha > 0 && startWidth < maxWidth) {
                mAlphaList.set(i, --alpha + "");
                mStartWidthList.set(i, ++startWidth + "");
            }
        }
        // startPlay seeds one ring, and a removal leaves at least three, so the last index exists
        // whenever this runs. Volume 9 gives a threshold of 28 pixels, while volume 1 gives 255,
        // which a ring never reaches, so the next ring waits until the newest fades to 0.
        if (mAnimStarting) {
            //计算是否需要添加一层新的水波
            if (Integer.parseInt(mStartWidthList.get(mStartWidthList.size() - 1)) >= maxWidth / mVolume
                    || Integer.parseInt(mAlphaList.get(mAlphaList.size() - 1)) <= 0) {
                mAlphaList.add("125");
                mStartWidthList.add("0");
            }
        }
        // One addition per frame puts at most four rings in the lists, so a single removal keeps
        // three.
        if (mAnimStarting && mStartWidthList.size() >= 4) {
            //移除最早的一层水波
            mStartWidthList.remove(0);
            mAlphaList.remove(0);
        }
        invalidate();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            stopPlay();
        }
    }

    /**
     * 设置水波的颜色
     */
    public void setRippleColor(int color) {
        this.mRippleColor = color;
        mPaint.setColor(color);
    }

    /**
     * 设置音量大小，影响水波绘制的间隔大小
     */
    public void setVolume() {
        // Clamps the random level from 0–9 to 1–9, so both 0 and 1 become 1.
        Random random = new Random();
        int vol = random.nextInt(10);
        mLastTime = System.currentTimeMillis();
        mVolume = Math.max(1, vol);
    }

    public void startPlay() {
        setBackgroundColor(Color.TRANSPARENT);
        mAlphaList.clear();
        mStartWidthList.clear();
        mAlphaList.add("125");//透明度
        mStartWidthList.add("0");//水波圆半径宽度
        mAnimStarting = true;
    }

    public void stopPlay() {
        mAlphaList.clear();
        mStartWidthList.clear();
        mAnimStarting = false;
        invalidate();
    }
}
