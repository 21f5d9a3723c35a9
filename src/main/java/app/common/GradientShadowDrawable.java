/*
 * Draws a filled shape (a rounded rectangle, a rectangle or a circle) with a blurred drop shadow
 * behind it. The fill is one color or a left-to-right linear gradient. The nested Builder collects
 * the shape, colors, corner radius and shadow settings and passes them to the private constructor,
 * which puts the shadow into shadowPaint's shadow layer. setBounds works out the inner RectF that
 * draw paints into, so it must run before draw. draw paints each shape twice: first with
 * shadowPaint to cast the shadow, then with fillPaint on top.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实现带阴影的渐变背景
 */

public class GradientShadowDrawable extends Drawable {


    //形状
    public static final int SHAPE_ROUND_RECT = 0x1;
    public static final int SHAPE_OVAL = 0x02;
    public static final int SHAPE_RECT = 0x3;

    //阴影画笔
    private Paint shadowPaint;
    private Paint fillPaint;

    /**
     * This is the inner drawing area and only setBounds assigns it. It stays null until the first
     * setBounds call, and draw uses it without a check.
     */
    private RectF bounds;
    private int[] colors;
    private int cornerRadius;
    //阴影的半径
    private int shadowRadius;
    //阴影的偏移
    private int offsetX, offsetY;

    /**
     * draw treats any value other than SHAPE_ROUND_RECT and SHAPE_RECT as a circle, so SHAPE_OVAL
     * and unknown codes all draw the same way.
     */
    private int shape = SHAPE_ROUND_RECT;

    @Override
    public int getOpacity() {
        //透明
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {


        if (colors != null) {

            // A single color becomes a plain paint color. Two or more colors become a gradient
            // shader.
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Both end points share one y, so the gradient runs strictly horizontally across
                // bounds. Null positions space the colors evenly, and CLAMP extends the edge
                // colors past the ends. A new shader is built on every draw.
                LinearGradient linearGradient = new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP);//线性渐变
                fillPaint.setShader(linearGradient);
            }

        }

        // shadowPaint goes first so its shadow layer casts the blur. fillPaint then paints the
        // same geometry over shadowPaint's own shape, which leaves only the shadow visible around
        // the edges.
        if (shape == SHAPE_ROUND_RECT) {

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else if (shape == SHAPE_RECT) {

            canvas.drawRect(bounds, shadowPaint);
            canvas.drawRect(bounds, fillPaint);
        } else {

            // The radius is half the shorter side, centered in bounds, so a non-square area still
            // gives a circle. For example, a 100 by 60 area gives radius 30.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }


    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    private GradientShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {

        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint = new Paint();
        // The shadow is blurred by shadowRadius, shifted by offsetX and offsetY, and tinted with
        // shadowColor. fillPaint stays at its defaults until draw sets a color or shader.
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        fillPaint = new Paint();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Round rectangles and circles are inset by shadowRadius on every side to leave room for
        // the blur, then shifted against the offset so the shifted shadow stays inside. Example:
        // setBounds(0,0,100,100) with shadowRadius 18 and offsetY 6 gives RectF(18,12,82,76).
        // SHAPE_RECT is inset only at the top.
        if (shape == SHAPE_RECT) {
            bounds = new RectF(left - offsetX, top + shadowRadius - offsetY, right - offsetX, bottom - offsetY);
        } else {
            bounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY, right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
        }
    }


    public static class Builder {

        private int shape = SHAPE_ROUND_RECT;

        private int[] colors;

        private int cornerRadius = 12;

        //阴影
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;

        private int offsetX = 0;
        private int offsetY = 0;

        public Builder() {
            // The default is a one-element array, so a drawable built without color calls is a
            // solid fill of color value 0.
            colors = new int[1];
            colors[0] = 0;
        }

        public GradientShadowDrawable build() {
            return new GradientShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        public Builder setSolidColor(int color) {

            // This writes element 0 of whatever array is current. After setColors, it overwrites
            // the first entry of the caller's array instead of switching back to one color.
            this.colors[0] = color;
            return this;
        }

        public Builder setColors(@NonNull int[] colors) {

            // The array is kept by reference. Length 1 draws a solid fill and longer arrays draw a
            // gradient.
            this.colors = colors;
            return this;
        }


        public Builder setOffsetX(int offsetX) {

            this.offsetX = offsetX;
            return this;
        }


        public Builder setOffsetY(int offsetY) {

            this.offsetY = offsetY;
            return this;
        }


        public Builder setShadowColor(int shadowColor) {

            this.shadowColor = shadowColor;
            return this;
        }


        public Builder setShadowRadius(int shadowRadius) {

            this.shadowRadius = shadowRadius;
            return this;
        }


        public Builder setShape(int shape) {

            this.shape = shape;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }
}
