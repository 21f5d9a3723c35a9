/*
 * Scales banner pages of a ViewPager2 down to a minimum scale away from the center. Each page
 * swaps between its GIF image view and its bitmap image view, depending on whether it has reached
 * full scale. After scaling, translationPage applies the same cascade translation as the stacking
 * transformer. In horizontal mode that replaces the scale-based translationX; in vertical mode
 * only the scaling and its translation remain.
 */
package common.support.widget.banner;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.transformer.BasePageTransformer;

import common.support.R;
import common.support.widget.RoundImageView;

import androidx.annotation.NonNull;

/**
 * Scales pages toward the center, shows the GIF view only on the fully scaled page,
 * then stacks the pages horizontally.
 */
public class WowScaleInTransformer extends BasePageTransformer {

    /**
     * Number of px of a neighbour left showing at position ±1 in the cascade step; zero or less
     * uses width/6 as the offset.
     */
    public int needShowWidth = 0;

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    /**
     * Scale used for pages one or more positions from center; the settled page grows from this
     * back to 1.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;

    public WowScaleInTransformer() {
    }

    public WowScaleInTransformer(float minScale, int needShowWidth) {
        mMinScale = minScale;
        this.needShowWidth = needShowWidth;
    }

    private ViewPager2 requireViewPager(@NonNull View view) {
        ViewParent parent = view.getParent();
        ViewParent parentParent = parent.getParent();
        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
    }

    /**
     * Null is tolerated because findViewById returns null when the page layout lacks riv_gif or
     * riv_bitmap.
     */
    private void setViewVisible(int visible, View view) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    private void translationPage(View view, ViewPager2 viewPager, float position) {
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            int width = view.getWidth();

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
                view.setTranslationX(offset  + ((width - offset) * ((Math.abs(position) - 1) / 0.5f)));
            } else if (position <= 1) {
                // [-1, 1]
                view.setTranslationX((-position * offset));
            } else {
                // (1, +Infinity]
                view.setTranslationX(((-width + offset)) * ((position - 1) / 0.5f) - offset);
            }
        }
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        ViewPager2 viewPager = requireViewPager(view);
        // ViewPager2 gives the position by adapter position, 0 for the settled page whatever the
        // padding, so it needs no padding correction.
        final float originalPosition = position;
        float pageWidth = view.getWidth();
        // Half the width lost by shrinking, used to pull shrunk pages back toward the center:
        // width 600 and min scale 0.85 give 45 px.
        float scaleValue = pageWidth * (1.0f - mMinScale) / 2.0f;
        RoundImageView rivGif = view.findViewById(R.id.riv_gif);
        RoundImageView rivBitmap = view.findViewById(R.id.riv_bitmap);

        if (position <= -1.0f) {
            view.setTranslationX(scaleValue);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            setViewVisible(View.INVISIBLE, rivGif);
            setViewVisible(View.VISIBLE, rivBitmap);
        } else if (position <= 1.0f) {
            // Scale grows linearly from mMinScale at |position| 1 to 1 at position 0; with 0.85
            // and position 0.5 it is 0.925.
            float scaleFactor = (1.0f - mMinScale) * Math.abs(1.0f - Math.abs(position));
            float gradientSize = Math.abs(Math.abs(position) - 0.5f);
            float gradientFactor = 0.5f;
            // With the numbers above, the base shift is -45*position. Beyond ±0.5 an extra
            // gradientSize/0.5 px is added or subtracted, at most 1 px at ±1, so position -1 gives
            // 45+1 = 46.
            scaleValue = -scaleValue * position;
            if (position <= -0.5f) {
                scaleValue += gradientSize / gradientFactor;
            } else if (position >= 0.5f) {
                scaleValue -= gradientSize / gradientFactor;
            }

            view.setTranslationX(scaleValue);
            view.setScaleX(mMinScale + scaleFactor);
            view.setScaleY(mMinScale + scaleFactor);

            // With mMinScale below 1, the sum reaches 1 only as position approaches 0, so at most
            // the settled page shows the GIF. With mMinScale of 1 or more, every page in this
            // range shows it.
            if ((mMinScale + scaleFactor) >= 1.0f) {
                setViewVisible(View.VISIBLE, rivGif);
                setViewVisible(View.INVISIBLE, rivBitmap);
            } else {
                setViewVisible(View.INVISIBLE, rivGif);
                setViewVisible(View.VISIBLE, rivBitmap);
            }
        } else { // (1,+Infinity]
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setTranslationX(-scaleValue);
            setViewVisible(View.INVISIBLE, rivGif);
            setViewVisible(View.VISIBLE, rivBitmap);
        }

        // Must run last. In horizontal mode it overwrites the translationX set above.
        translationPage(view, viewPager, originalPosition);
    }
}
