/*
 * Paints the text of a resizing text view with a vertical two-color gradient by putting a
 * LinearGradient shader on its paint. The shader spans the view's measured height, so it is
 * rebuilt whenever the size changes; setBorderColor turns the gradient on and setTextColor turns
 * it off.
 */
package com.draviria.universal.inputmethod.expression.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.draviria.universal.inputmethod.input.widiget.AutoResizeTextView;

/**
 * TextView whose text can be painted with a vertical two-color gradient.
 */
public class GradientBorderTextView extends AutoResizeTextView {

    /**
     * These are read only while borderGradient is true.
     */
    private int borderStartColor;
    private int borderEndColor;
    private boolean borderGradient;

    public GradientBorderTextView(Context context) {
        super(context);
    }

    public GradientBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientBorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gradient runs from y 0 to the measured height at a fixed x, so it is vertical. Null
     * positions spread the two colors evenly, and CLAMP keeps the end colors beyond that range.
     * Before measurement the height is 0, so onSizeChanged rebuilds the shader once the real size
     * is known.
     */
    private void invalidateBorder() {
        Paint paint = getPaint();
        if (borderGradient) {
            LinearGradient gradient =
                    new LinearGradient(
                            0,
                            0,
                            0,
                            getMeasuredHeight(),
                            new int[] {borderStartColor, borderEndColor},
                            null,
                            Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else {
            paint.setShader(null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        invalidateBorder();
    }

    public void setBorderColor(int startColor, int endColor) {
        borderStartColor = startColor;
        borderEndColor = endColor;
        borderGradient = true;
        invalidateBorder();
        invalidate();
    }

    /**
     * A solid color turns the gradient off and removes the shader right away.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        borderGradient = false;
        invalidateBorder();
        invalidate();
    }
}
