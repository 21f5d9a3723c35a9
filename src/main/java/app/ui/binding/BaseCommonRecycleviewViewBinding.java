/*
 * Wraps one inflated instance of base_common_recycleview_view_layout: a ConstraintLayout root plus
 * five required child views found by id, exposed as final fields so callers reach them without
 * their own lookups. Callers either use inflate, which builds the view tree and then calls bind,
 * or call bind directly on a tree that already exists. bind resolves every id before constructing
 * anything, so an instance exists only once all five views were found; otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;
import com.draviria.universal.inputmethod.input.base.view.BasePullRefreshView;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public final class BaseCommonRecycleviewViewBinding implements ViewBinding {
    /**
     * Set by casting the bound view in bind. A root that is not a ConstraintLayout fails there
     * with ClassCastException, but only after all five lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseLoadingView loadingView;

    @NonNull
    public final QMUIPullLayout pullLayout;

    @NonNull
    public final BasePullRefreshView pullRefreshView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * fl_base is the only id here without the layout-specific prefix, and BaseCommonViewBinding
     * looks up the same id in its own layout.
     */
    @NonNull
    public final FrameLayout flBase;

    private BaseCommonRecycleviewViewBinding(@NonNull ConstraintLayout rootView, @NonNull BaseLoadingView loadingView,
                                             @NonNull QMUIPullLayout pullLayout, @NonNull BasePullRefreshView pullRefreshView,
                                             @NonNull RecyclerView recyclerView, @NonNull FrameLayout flBase) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.pullLayout = pullLayout;
        this.pullRefreshView = pullRefreshView;
        this.recyclerView = recyclerView;
        this.flBase = flBase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static BaseCommonRecycleviewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCommonRecycleviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The inflater always receives false. Passing parent this way lets the parent supply
        // layout params without attaching the view, and the explicit addView below does the
        // attaching. With attachToParent true and parent null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.base_common_recycleview_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCommonRecycleviewViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Lookups run in field order, and each one overwrites id, so the code after the block
        // reads the id of the lookup that failed. For example, if the loading view and pull layout
        // exist but the pull refresh view does not, id holds
        // base_common_recycleview_view_pullrefreshview and the recycler view and fl_base checks
        // never run.
        missingId: {
            id = R.id.base_common_recycleview_view_loadingview;
            BaseLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.base_common_recycleview_view_pull_layout;
            QMUIPullLayout pullLayout = rootView.findViewById(id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.base_common_recycleview_view_pullrefreshview;
            BasePullRefreshView pullRefreshView = rootView.findViewById(id);
            if (pullRefreshView == null) {
                break missingId;
            }

            id = R.id.base_common_recycleview_view_recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.fl_base;
            FrameLayout flBase = rootView.findViewById(id);
            if (flBase == null) {
                break missingId;
            }

            return new BaseCommonRecycleviewViewBinding((ConstraintLayout) rootView, loadingView, pullLayout,
                    pullRefreshView, recyclerView, flBase);
        }
        // getResourceName turns the int id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
