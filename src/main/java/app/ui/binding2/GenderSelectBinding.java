/*
 * Holds typed references to the views of a gender selection pop-up: two choice panels with their
 * images and labels, a selection container, and cancel and confirm labels. inflate builds the view
 * tree from the layout resource and passes it to bind, and bind may also be called on a root
 * inflated elsewhere. bind checks nine child ids in a fixed order and returns a holder only if all
 * of them exist. The first absent id is named in a NullPointerException. The root itself is stored
 * twice, as rootView and as clContainer.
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

import common.view.KiwiTextView;

public final class GenderSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final ConstraintLayout clSelect;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final KiwiTextView maleText;

    @NonNull
    public final KiwiTextView femaleText;

    @NonNull
    public final KiwiTextView cancelText;

    @NonNull
    public final KiwiTextView confirmText;

    private GenderSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clFirst,
            @NonNull ConstraintLayout clSecond, @NonNull ConstraintLayout clSelect,
            @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
            @NonNull KiwiTextView maleText, @NonNull KiwiTextView femaleText,
            @NonNull KiwiTextView cancelText, @NonNull KiwiTextView confirmText) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.clSelect = clSelect;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.maleText = maleText;
        this.femaleText = femaleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static GenderSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // clContainer needs no lookup because it is the root. The cast runs before any child
            // check, so a root of another type fails with ClassCastException rather than with a
            // missing-view message.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // clFirst is found through the cl_left id, and clSecond through cl_right.
            id = R.id.cl_left;
            ConstraintLayout clFirst = rootView.findViewById(id);
            if (clFirst == null) {
                break missingId;
            }

            id = R.id.cl_right;
            ConstraintLayout clSecond = rootView.findViewById(id);
            if (clSecond == null) {
                break missingId;
            }

            // The ids mix naming styles, such as clSelect and femaleText beside cl_left and
            // male_text. Each must match the layout exactly, or the lookup returns null and bind
            // throws.
            id = R.id.clSelect;
            ConstraintLayout clSelect = rootView.findViewById(id);
            if (clSelect == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.male_text;
            KiwiTextView maleText = rootView.findViewById(id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.femaleText;
            KiwiTextView femaleText = rootView.findViewById(id);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.cancel_text;
            KiwiTextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.confirm_text;
            KiwiTextView confirmText = rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point, so each constructor argument is non-null,
            // as the field annotations require.
            return new GenderSelectBinding((ConstraintLayout) rootView, clContainer, clFirst,
                    clSecond, clSelect, ivLeft, ivRight, maleText, femaleText, cancelText,
                    confirmText);
        }
        // This is reached only through a break, with id holding the first lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root instead of parent. When
        // attachToParent is true, addView then joins the root to parent, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.pop_gender_select, parent, false);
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
