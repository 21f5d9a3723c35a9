/*
 * Gives typed access to the item_skin_custom_sound_layout layout: a ConstraintLayout root with
 * three QMUIRadiusImageViews, a plain ImageView, a ProgressBar and a RelativeLayout content area.
 * inflate creates the layout and hands its root to bind. bind looks the six children up in a
 * nested chain. It returns the binding when all six exist and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class SkinCustomSoundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final QMUIRadiusImageView firstImage;
    /**
     * Filled from iv_customize.
     */
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final QMUIRadiusImageView thirdImage;
    @NonNull
    public final QMUIRadiusImageView fourthImage;
    /**
     * Filled from the pg ID.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Filled from rl_content. It is a RelativeLayout child, separate from the ConstraintLayout
     * root.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    private SkinCustomSoundBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull QMUIRadiusImageView firstImage,
                                   @NonNull ImageView secondImage,
                                   @NonNull QMUIRadiusImageView thirdImage,
                                   @NonNull QMUIRadiusImageView fourthImage,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinCustomSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinCustomSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view is returned rather than the parent; the
        // parent still provides layout params. It is attached below only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_skin_custom_sound_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinCustomSoundBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order: iv_bg, iv_customize, iv_heart_bg, iv_heart_bg_shadow, pg, rl_content. id
        // is set before each lookup, so the first null leaves it pointing at that view.
        missingId:
        {
            // Only this ID comes from skin.support.R; the other five use the app's R.
            id = skin.support.R.id.iv_bg;
            QMUIRadiusImageView firstImage = rootView.findViewById(id);
            if (firstImage != null) {
                id = R.id.iv_customize;
                ImageView secondImage = rootView.findViewById(id);
                if (secondImage != null) {
                    id = R.id.iv_heart_bg;
                    QMUIRadiusImageView thirdImage = rootView.findViewById(id);
                    if (thirdImage != null) {
                        id = R.id.iv_heart_bg_shadow;
                        QMUIRadiusImageView fourthImage = rootView.findViewById(id);
                        if (fourthImage != null) {
                            id = R.id.pg;
                            ProgressBar progressBar = rootView.findViewById(id);
                            if (progressBar != null) {
                                id = R.id.rl_content;
                                RelativeLayout contentLayout = rootView.findViewById(id);
                                if (contentLayout != null) {
                                    // The root must be a ConstraintLayout. Any other type throws
                                    // ClassCastException even when all six children are present.
                                    return new SkinCustomSoundBinding((ConstraintLayout) rootView,
                                            firstImage, secondImage, thirdImage, fourthImage,
                                            progressBar, contentLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message carries the full resource name of the missing view, e.g. the pg entry when
        // only the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
