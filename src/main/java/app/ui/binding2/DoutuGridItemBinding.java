/*
 * Gives callers of a grid item typed, non-null handles to its image, its animation view and its
 * round image, found once instead of by repeated findViewById calls. Either inflate overload
 * builds the item_fragment_doutu_grid tree and passes its root to bind. bind looks up each child
 * in a fixed order and throws on the first one absent, so any binding it returns holds all three
 * views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;

public final class DoutuGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * This is the same object as the private root, because bind passes the cast root view for both
     * constructor arguments. Changes made through either field act on one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RoundImageView roundImage;

    private DoutuGridItemBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content, @NonNull ImageView image,
            @NonNull LottieAnimationView animation, @NonNull RoundImageView roundImage) {
        this.root = root;
        this.content = content;
        this.image = image;
        this.animation = animation;
        this.roundImage = roundImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DoutuGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout_ attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoutuGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params
        // while the call still returns the inflated root rather than the parent. Attaching is done
        // separately below. A true attachToParent with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.item_fragment_doutu_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoutuGridItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any missing child is reported.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.emoticon;
            LottieAnimationView animation = rootView.findViewById(R.id.emoticon);
            if (animation == null) {
                break missingId;
            }

            id = R.id.rifhtTop;
            RoundImageView roundImage = rootView.findViewById(R.id.rifhtTop);
            if (roundImage == null) {
                break missingId;
            }

            return new DoutuGridItemBinding(content, content, image, animation, roundImage);
        }
        // getResourceName gives the full package:type/entry form, so a missing emoticon view is
        // named in the message rather than shown as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
