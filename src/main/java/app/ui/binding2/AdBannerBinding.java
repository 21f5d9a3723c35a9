/*
 * Wraps the inflated ad banner layout so callers get its RelativeLayout root and rounded cover
 * image as typed fields. Both inflate methods create the layout and pass its root to bind, which
 * finds the cover image by id and either returns the holder or throws naming the missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;

public final class AdBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView coverImage;

    private AdBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind needs;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ad_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBannerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw, with id left on the view that was missing.
        missingId: {
            id = R.id.iv_ad_cover;
            RoundImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            return new AdBannerBinding((RelativeLayout) rootView, coverImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
