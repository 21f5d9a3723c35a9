/*
 * Binds the one picture slot of the item_feedback_pic_select layout, so callers reach its
 * ImageView through a field. inflate builds the layout and defers to bind, which checks that the
 * picture view exists before it constructs the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

public final class FeedbackPicSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * This is the cast root view itself, also returned by getRoot, not a separate child.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView picture;

    private FeedbackPicSelectItemBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content, @NonNull ImageView picture) {
        this.root = root;
        this.content = content;
        this.picture = picture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackPicSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackPicSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToParent is false gives the root layout params from the
        // parent and still returns the root itself. A true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.item_feedback_pic_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackPicSelectItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.picture;
            ImageView picture = rootView.findViewById(R.id.picture);
            if (picture == null) {
                break missingId;
            }

            return new FeedbackPicSelectItemBinding(content, content, picture);
        }
        // The message names the missing id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
