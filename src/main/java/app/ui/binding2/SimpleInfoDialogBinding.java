/*
 * Binds the views of dialog_simple_info to fields: a LinearLayout, four KiwiTextViews, and the
 * root itself, exposed again as panel. inflate builds the layout and passes its root to bind. bind
 * checks ll_cases, tvFirstDesc, tvSecondDesc and tvHintDesc, casts the root, then checks
 * tvThirdDesc, and throws on the first missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.view.KiwiTextView;

import skin.support.R;

public final class SimpleInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout casesList;

    @NonNull
    public final KiwiTextView firstText;

    @NonNull
    public final KiwiTextView secondText;

    @NonNull
    public final KiwiTextView hintDesc;

    /**
     * This is the same object as root, because bind assigns it from the cast root view.
     */
    @NonNull
    public final ConstraintLayout panel;

    /**
     * Holds the view with id tvThirdDesc.
     */
    @NonNull
    public final KiwiTextView footerText;

    private SimpleInfoDialogBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout casesList,
            @NonNull KiwiTextView firstText, @NonNull KiwiTextView secondText,
            @NonNull KiwiTextView hintDesc, @NonNull ConstraintLayout panel,
            @NonNull KiwiTextView footerText) {
        this.root = root;
        this.casesList = casesList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.hintDesc = hintDesc;
        this.panel = panel;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is written with its full package because the R imported here is
        // skin.support.R, not the app's own class.
        View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.dialog_simple_info, parent, false);
        if (attachToParent) {
            // Precondition: a true attachToParent needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleInfoDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The view ids in bind are read from the imported skin.support.R class.
            id = R.id.ll_cases;
            LinearLayout casesList = rootView.findViewById(R.id.ll_cases);
            if (casesList == null) {
                break missingId;
            }

            id = R.id.tvFirstDesc;
            KiwiTextView firstText = rootView.findViewById(R.id.tvFirstDesc);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tvSecondDesc;
            KiwiTextView secondText = rootView.findViewById(R.id.tvSecondDesc);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tvHintDesc;
            KiwiTextView hintDesc = rootView.findViewById(R.id.tvHintDesc);
            if (hintDesc == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a ConstraintLayout fails here with
            // ClassCastException only if the first four views were found; a missing earlier view
            // is reported first.
            ConstraintLayout panel = (ConstraintLayout) rootView;

            id = R.id.tvThirdDesc;
            KiwiTextView footerText = rootView.findViewById(R.id.tvThirdDesc);
            if (footerText == null) {
                break missingId;
            }

            // Casts the root a second time for the root field; this cannot fail once the panel
            // cast has succeeded.
            return new SimpleInfoDialogBinding((ConstraintLayout) rootView, casesList, firstText,
                    secondText, hintDesc, panel, footerText);
        }
        // Names the missing view by its full resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
