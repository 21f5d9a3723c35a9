/*
 * Wraps one inflated base_common_recycleview_activity_layout tree, holding its QMUIPullLayout and
 * RecyclerView in final fields next to a ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also take a root inflated elsewhere. bind finds every child before it calls
 * the private constructor, so a built binding never holds a null field; a missing child raises
 * NullPointerException naming its resource instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public final class BaseCommonRecycleviewActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIPullLayout pullLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private BaseCommonRecycleviewActivityBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull QMUIPullLayout pullLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCommonRecycleviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCommonRecycleviewActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that parent only supplies layout params; attaching happens
        // through the explicit addView below, which throws if attachToParent is true while parent
        // is null.
        View root = inflater.inflate(R.layout.base_common_recycleview_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCommonRecycleviewActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            id = R.id.base_common_recycleview_activity_pull_layout;
            QMUIPullLayout pullLayout = rootView.findViewById(id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.base_common_recycleview_activity_recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; any other root type fails
            // here with ClassCastException even though both children were found.
            return new BaseCommonRecycleviewActivityBinding((ConstraintLayout) rootView, pullLayout,
                    recyclerView);
        }
        // id still holds the lookup that failed: with the pull layout present but the recycler
        // absent, the message ends with the full resource name of
        // base_common_recycleview_activity_recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
