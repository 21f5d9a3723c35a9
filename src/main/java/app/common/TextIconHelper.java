/*
 * Sets a TextView's left compound drawable at the drawable's own intrinsic size, or clears it.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Puts an icon left of a TextView's text, or takes it away. */
public class TextIconHelper {

    public static void setLeftIcon(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Removes the drawables on all four sides, not only the left one.
     */
    public static void clearIcon(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
