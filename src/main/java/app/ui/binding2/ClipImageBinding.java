/*
 * Gives typed access to the activity_clip_image layout, whose LinearLayout root holds back and
 * confirm FrameLayouts, a ClipImageView, a top-bar RelativeLayout and a title TextView. inflate
 * builds the layout and passes its root to bind. bind looks up the five children in a nested
 * chain. It returns a binding only when all five are present; otherwise it reports the first
 * absent one through a NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.imageselector.view.ClipImageView;
import com.draviria.universal.keyboard.R;

public final class ClipImageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final FrameLayout confirmButton;
    @NonNull
    public final ClipImageView processImage;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView titleText;
    private ClipImageBinding(@NonNull LinearLayout rootView,
                             @NonNull FrameLayout backButton,
                             @NonNull FrameLayout confirmButton,
                             @NonNull ClipImageView processImage,
                             @NonNull RelativeLayout topBar,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.processImage = processImage;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned value the inflated root rather than the parent, while
        // still taking layout params from the parent. It is attached below only if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipImageBinding bind(@NonNull View rootView) {
        int id;
        // The order is btn_back, btn_confirm, process_img, rl_top_bar, title_text. id always holds
        // the most recent lookup, so a null anywhere leaves it naming that view when the block
        // ends.
        missingId:
        {
            id = R.id.btn_back;
            FrameLayout backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = R.id.btn_confirm;
                FrameLayout confirmButton = rootView.findViewById(id);
                if (confirmButton != null) {
                    id = R.id.process_img;
                    ClipImageView processImage = rootView.findViewById(id);
                    if (processImage != null) {
                        id = R.id.rl_top_bar;
                        RelativeLayout topBar = rootView.findViewById(id);
                        if (topBar != null) {
                            id = R.id.title_text;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                // The cast needs a LinearLayout root. Any other root type throws
                                // ClassCastException after all five children were found.
                                return new ClipImageBinding((LinearLayout) rootView, backButton, confirmButton,
                                        processImage, topBar, titleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the failing ID to its full resource name for the message, e.g. the entry for
        // rl_top_bar when only the top bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
