/*
 * Draws one text as two stacked copies: a stroked outline underneath and a filled copy on top,
 * both inside a shimmer-capable container. Text, typeface, size and ellipsis setters forward to
 * both copies so they stay in step, while colors differ and only the outline can take a vertical
 * gradient. init builds the views that every other method reads; setRegion places the container
 * inside this frame, and startAnimation picks one of three effects at random.
 */
package com.draviria.universal.inputmethod.expression.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.draviria.universal.inputmethod.R;

import androidx.annotation.NonNull;

import com.draviria.universal.inputmethod.input.widiget.AutoResizeTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.share.art.model.ArtColor;

import java.util.Random;

public class ArtWordText extends FrameLayout {


    /**
     * startAnimation picks one of these with nextInt(3), so they must stay 0, 1 and 2.
     */
    public static final int ANIMATION_TRANSLATION = 0;
    public static final int ANIMATION_SCALE = 1;
    public static final int ANIMATION_SHIMMER = 2;

    private ShimmerLayout container;
    /**
     * Shows only the outline, because init switches its paint to stroke style.
     */
    private GradientBorderTextView borderText;
    private AutoResizeTextView solidText;

    public ArtWordText(Context context) {
        super(context);
        init();
    }

    public ArtWordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArtWordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        container = new ShimmerLayout(getContext());
        solidText = new AutoResizeTextView(getContext());
        solidText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        borderText = new GradientBorderTextView(getContext());
        borderText.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The outline is added before the filled text, so the filled copy is drawn on top of it.
        container.addView(borderText, params);
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        container.addView(solidText, params);
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // No layout params are passed, so FrameLayout's defaults apply; setRegion relies on this
        // and casts them to FrameLayout.LayoutParams.
        addView(container);

        TextPaint paint = borderText.getPaint();

        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.art_word_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        solidText.getPaint().setAntiAlias(true);
    }

    public CharSequence getText() {
        return solidText.getText();
    }

    public float getTextSize() {
        return solidText.getTextSize();
    }

    public void setAddEllipsis(boolean addEllipsis) {
        borderText.setAddEllipsis(addEllipsis);
        solidText.setAddEllipsis(addEllipsis);
    }

    public void setArtColor(ArtColor artColor) {
        // artColor must not be null. With a gradient, the outline gets a shader and keeps its
        // earlier text color; otherwise setTextColor also clears any earlier gradient. The filled
        // copy always takes solidColor.
        if (artColor.gradient) {
            borderText.setBorderColor(artColor.startColor, artColor.endColor);
        } else {
            borderText.setTextColor(artColor.textColor);
        }
        solidText.setTextColor(artColor.solidColor);
    }

    public void setMaxTextSize(float maxTextSize) {
        borderText.setMaxTextSize(maxTextSize);
        solidText.setMaxTextSize(maxTextSize);
    }

    /**
     * Values are in pixels relative to this frame, and they replace the container's margins and
     * size in place.
     */
    public void setRegion(int leftMargin, int topMargin, int width, int height) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = width;
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    public void setText(CharSequence text) {
        borderText.setText(text);
        solidText.setText(text);
    }

    public void setTypeface(@NonNull Typeface tf) {
        borderText.setTypeface(tf);
        solidText.setTypeface(tf);
    }

    public void setTypeface(@NonNull Typeface tf, int textStyle) {
        borderText.setTypeface(tf, textStyle);
        solidText.setTypeface(tf, textStyle);
    }

    public void startAnimation() {
        // Each of 0, 1 and 2 is equally likely, and a new Random is made on every call.
        int animationType = (new Random()).nextInt(3);
        switch (animationType) {
            case ANIMATION_TRANSLATION:
                startTranslationAnimation();
                break;

            case ANIMATION_SCALE:
                startScaleAnimation();
                break;

            case ANIMATION_SHIMMER:
                startShimmerAnimation();
                break;
        }
    }

    public void startScaleAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.text_scale_anim);
        container.startAnimation(animation);
    }

    public void startShimmerAnimation() {
        container.startShimmerAnimation();
    }

    public void startTranslationAnimation() {
        // Slides the container along x only, from 200 pixels left of its place back to it.
        Animation animation = new TranslateAnimation(-200.0f, 0.0f, 0.0f, 0.0f);
        animation.setDuration(800);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        // One repeat makes the slide play twice, 1600 ms in all; fill-after holds the end state,
        // which is the untranslated position.
        animation.setRepeatCount(1);
        // startNow sets the start time to now, rather than leaving it to be set when the container
        // is first drawn.
        container.setAnimation(animation);
        animation.startNow();
    }
}
