/*
 * Holds the views of layout_input_assist_guidehint: a RelativeLayout root, a LottieAnimationView
 * and an ImageView found by id, and the root again under the name guideRoot. inflate builds the
 * tree detached and defers to bind. bind checks iv_guide_bg and then iv_guide_bg2, and throws
 * NullPointerException naming whichever one is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

public final class InputAssistGuideHintBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView guideBg;

    @NonNull
    public final ImageView guideBg2;

    /**
     * Same object as rootView. bind casts the root rather than looking up an id for it.
     */
    @NonNull
    public final RelativeLayout guideRoot;

    private InputAssistGuideHintBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView guideBg,
                                        @NonNull ImageView guideBg2, @NonNull RelativeLayout guideRoot) {
        this.rootView = rootView;
        this.guideBg = guideBg;
        this.guideBg2 = guideBg2;
        this.guideRoot = guideRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputAssistGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputAssistGuideHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The addView that follows attaches only
        // when asked, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_input_assist_guidehint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputAssistGuideHintBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_guide_bg;
            LottieAnimationView guideBg = rootView.findViewById(id);
            if (guideBg == null) {
                break missingId;
            }

            id = R.id.iv_guide_bg2;
            ImageView guideBg2 = rootView.findViewById(id);
            if (guideBg2 == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root that is not a RelativeLayout
            // therefore shows up as ClassCastException only when both guide views exist.
            RelativeLayout guideRoot = (RelativeLayout) rootView;

            return new InputAssistGuideHintBinding((RelativeLayout) rootView, guideBg, guideBg2,
                    guideRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
