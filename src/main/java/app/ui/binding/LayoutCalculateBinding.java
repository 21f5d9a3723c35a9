/*
 * Binds the layout_calculate layout, whose root is a LinearLayout holding a close ImageView, a
 * result LinearLayout, a RecyclerView and two AutoFitTextViews. inflate creates the views and
 * hands the root to bind, which looks up five children by id and builds the binding only when
 * every one of them exists. contentLayout needs no lookup because it is the root itself, so the
 * binding holds that object twice: as the private root and as a public field. A missing child
 * raises NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.AutoFitTextview.AutoFitTextView;

public final class LayoutCalculateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * resultLayout is looked up by id, while contentLayout below refers to the root.
     */
    @NonNull
    public final LinearLayout resultLayout;

    /**
     * Always the same object that getRoot returns, offered as a public field with a named role.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView calculateList;

    @NonNull
    public final AutoFitTextView equationText;

    @NonNull
    public final AutoFitTextView resultText;

    private LayoutCalculateBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView closeButton,
                                   @NonNull LinearLayout resultLayout,
                                   @NonNull LinearLayout contentLayout,
                                   @NonNull RecyclerView calculateList,
                                   @NonNull AutoFitTextView equationText,
                                   @NonNull AutoFitTextView resultText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.resultLayout = resultLayout;
        this.contentLayout = contentLayout;
        this.calculateList = calculateList;
        this.equationText = equationText;
        this.resultText = resultText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCalculateBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent layout params; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalculateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only supplies layout params here; the addView below is the sole
        // place the root is attached, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_calculate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCalculateBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            // Lookups run in this order, which decides which id the exception reports when several
            // views are missing.
            id = R.id.iv_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            // The root serves as the content container, so no lookup or null check is needed; id
            // still holds ll_result at this point but is reassigned before the next check.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.rv_calculate;
            RecyclerView calculateList = rootView.findViewById(id);
            if (calculateList == null) {
                break missingId;
            }

            id = R.id.tv_equation;
            AutoFitTextView equationText = rootView.findViewById(id);
            if (equationText == null) {
                break missingId;
            }

            id = R.id.tv_result;
            AutoFitTextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            // The root is cast again for the private field; it must be a LinearLayout, or the
            // earlier cast on contentLayout has already thrown ClassCastException.
            return new LayoutCalculateBinding((LinearLayout) rootView, closeButton, resultLayout,
                    contentLayout, calculateList, equationText, resultText);
        }
        // With the close button, result layout and list present but tv_equation absent, the block
        // exits with id set to tv_equation and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
