/*
 * Binds the recommended font type item layout, whose ConstraintLayout root holds a cover image,
 * two rounded images, a progress bar and an inner RelativeLayout. The inflate overloads inflate
 * the item and delegate to bind, which looks up the five children by id in declaration order and
 * builds the holder only when every lookup succeeds. A missing child ends binding with a
 * NullPointerException that names its resource.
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

import common.support.widget.RoundImageView;

public final class RecommendFontTypeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final RoundImageView fontPreview;

    @NonNull
    public final RoundImageView fontSample;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RelativeLayout fontTypeLayout;

    private RecommendFontTypeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage, @NonNull RoundImageView fontPreview,
            @NonNull RoundImageView fontSample, @NonNull ProgressBar loadingBar,
            @NonNull RelativeLayout fontTypeLayout) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.fontPreview = fontPreview;
        this.fontSample = fontSample;
        this.loadingBar = loadingBar;
        this.fontTypeLayout = fontTypeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFontTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFontTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is the item root that bind
        // expects, whatever the flag.
        View root = inflater.inflate(R.layout.item_recommend_font_type, parent, false);
        // Requires a non-null parent; the single-argument inflate passes null with false, so it
        // never reaches here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendFontTypeItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each null check jump straight to the error path without nested
        // ifs; id keeps the last id tried.
        missingId: {
            id = R.id.cover_image;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.font_preview;
            RoundImageView fontPreview = rootView.findViewById(id);
            if (fontPreview == null) {
                break missingId;
            }

            id = R.id.font_sample;
            RoundImageView fontSample = rootView.findViewById(id);
            if (fontSample == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.rl_font_type_layout;
            RelativeLayout fontTypeLayout = rootView.findViewById(id);
            if (fontTypeLayout == null) {
                break missingId;
            }

            // All five lookups succeeded; a root that is not a ConstraintLayout fails this cast.
            return new RecommendFontTypeItemBinding((ConstraintLayout) rootView, coverImage,
                    fontPreview, fontSample, loadingBar, fontTypeLayout);
        }
        // Example: if font_sample is absent, id equals R.id.font_sample here, and the message ends
        // with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
