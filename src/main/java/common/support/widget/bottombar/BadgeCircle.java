/*
 * Builds a filled oval drawable of sizePx by sizePx intrinsic size in the given colour, for a
 * circular badge background; each call returns a new drawable.
 */
package common.support.widget.bottombar;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class BadgeCircle {

    @NonNull
    public static ShapeDrawable make(@IntRange(from = 0) int sizePx, @ColorInt int color) {
        ShapeDrawable badgeBackground = new ShapeDrawable(new OvalShape());
        badgeBackground.setIntrinsicWidth(sizePx);
        badgeBackground.setIntrinsicHeight(sizePx);
        badgeBackground.getPaint().setColor(color);
        return badgeBackground;
    }
}
