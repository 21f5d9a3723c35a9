/*
 * Lays out ViewPager2 pages as a horizontal cascade. The settled page stays on top, and its
 * neighbours are pulled toward it and pushed behind it by a negative translationZ. Pages more than
 * two positions away are made fully transparent. Vertical pagers are left untouched.
 */
package common.support.widget.banner;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

public final class CascadePageTransformer implements ViewPager2.PageTransformer {

    /**
     * Number of px of a neighbour that sticks out past the settled page at position ±1; zero or
     * less falls back to an offset of one sixth of the page width.
     */
    public int needShowWidth = 0;

    public CascadePageTransformer() {
    }

    /**
     *
     * @param needShowWidth 需要显示的宽度
     */
    public CascadePageTransformer(int needShowWidth) {
        this.needShowWidth = needShowWidth;
    }

    /**
     * The page must be a direct child of the RecyclerView held by a ViewPager2; otherwise this
     * throws IllegalStateException.
     */
    private ViewPager2 requireViewPager(@NonNull View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();

        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }
        throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        ViewPager2 viewPager = requireViewPager(view);

        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            int width = view.getWidth();

            // Example: width 600 and needShowWidth 0 give offset 100, so position 0.5 shifts by
            // -50, position 1 by -100, and position 1.5 by (-500)*1-100 = -600.
            int offset = width - needShowWidth;
            if (needShowWidth <= 0) {
                offset = view.getWidth() / 6;
            }
            view.setTranslationZ(-Math.abs(position));
            view.setAlpha(1);

            if (Math.abs(position) > 2) {
                view.setAlpha(0);//设置view的透明度为0
            }

            if (position < -1) {
                // [-Infinity, -1)
                view.setTranslationX(offset + ((width - offset) * ((Math.abs(position) - 1) / 0.5f)));
            } else if (position <= 1) {
                // [-1, 1]
                view.setTranslationX((-position * offset));
            } else {
                // (1, +Infinity]
                view.setTranslationX(((-width + offset)) * ((position - 1) / 0.5f) - offset);
            }
        }
    }
}
