/*
 * Chooses a pixel text size that fits a string within a line limit at a TextView's inner width. It
 * starts from the preferred size, capped by the maximum, and steps down 2 px until StaticLayout
 * reports few enough lines or the minimum is reached.
 */
package app.input.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import app.common.DisplayUtils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Auxiliary class for automatically calculating the text size.
 */
public class TextAutoSizer {

    // The maximal text size in dip, 0 means no restriction.
    public static float getAutoSizeTextSize(TextView textView, String text, int maxLines,
                                            int maxDip, int minDip, int preferredDip) {
        // Empty text or a non-positive line limit skips fitting and returns the preferred size
        // without the cap.
        if (text == null || text.length() == 0 || maxLines <= 0) {
            return SizeUtils.sp2px(preferredDip);
        }
        int maxSize = DisplayUtils.dpToPxGlobal(maxDip);
        int minSize = DisplayUtils.dpToPxGlobal(minDip);
        int defaultSize = DisplayUtils.spToPxGlobal(preferredDip);

        TextPaint textPaint = textView.getPaint();
        float textSize;
        if (maxSize > 0) {
            textSize = Math.min(defaultSize, maxSize);
        } else {
            textSize = defaultSize;
        }

        int availableWidth = Math.max(0,
                textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
        // 超过最大行数时逐步缩小字号，直到不小于最小字号
        while (countLayoutLines(text, textPaint, availableWidth, textSize) > maxLines
                && textSize > minSize) {
            // Math.max lands the last step exactly on the minimum: preferred 21 px with min 12
            // gives 21, 19, …, 13, 12. A start at or below the minimum runs no step and is
            // returned unchanged.
            textSize = Math.max(textSize - 2, minSize);
        }

        return textSize;
    }

    private static int countLayoutLines(CharSequence string, TextPaint textPaint,
                                        int displayLines, float textSize) {
        // A copy of the paint is used so the view's own text size stays unchanged.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);

        // The third argument is the layout width in pixels, i.e. the available width of the
        // text view.
        StaticLayout layout = new StaticLayout(string, paint, displayLines,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return layout.getLineCount();
    }

    public static int countTextLines(String text, int displayLines, float textSize) {
        // A fresh default paint is used, so the view's typeface and other paint settings don't
        // affect the count.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        StaticLayout layout = new StaticLayout(text, textPaint, displayLines,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return layout.getLineCount();
    }
}
