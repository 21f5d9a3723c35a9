/*
 * Wraps one inflated feedback picture item and holds typed references to its content container,
 * icon, upload badge, progress bar and delete image. Either inflate builds the view tree from the
 * item layout and hands it to bind, or a caller passes an existing root straight to bind. bind
 * looks up each required child by id in a fixed order and builds the holder only when all five are
 * found. Otherwise it throws a NullPointerException that names the first missing id. The root must
 * be a ConstraintLayout, because it is cast to that type and later returned from getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

public final class FeedbackPicItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivUploadBadge;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final ImageView viewDelete;

    private FeedbackPicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon,
            @NonNull ImageView ivUploadBadge, @NonNull ProgressBar pbProgress,
            @NonNull ImageView viewDelete) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.ivUploadBadge = ivUploadBadge;
        this.pbProgress = pbProgress;
        this.viewDelete = viewDelete;
    }

    @NonNull
    public static FeedbackPicItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup sets id before searching, so after a break id still holds the lookup that
        // failed. For example, if both iv_icon and pb_progress are absent, the message names
        // iv_icon because it is checked first.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_upload_badge;
            ImageView ivUploadBadge = rootView.findViewById(id);
            if (ivUploadBadge == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar pbProgress = rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.view_delete;
            ImageView viewDelete = rootView.findViewById(id);
            if (viewDelete == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new FeedbackPicItemBinding((ConstraintLayout) rootView, clContent, ivIcon,
                    ivUploadBadge, pbProgress, viewDelete);
        }
        // getResourceName turns the numeric id back into its resource name so the message can name
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FeedbackPicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackPicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, while parent
        // still supplies layout parameters. Attaching, when asked for, happens next through
        // addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedback_pic_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
