/*
 * Binds one inflated base_common_recycleview_fragment_layout tree, holding its RecyclerView and
 * SmartRefreshLayout in final fields with a FrameLayout root. inflate turns the layout resource
 * into views and hands the root to bind, which resolves both children before it builds the object.
 * When a child is missing, bind throws NullPointerException with that child's resource name, so
 * callers get either a fully filled binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseCommonRecycleviewFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private BaseCommonRecycleviewFragmentBinding(@NonNull FrameLayout rootView,
                                                 @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCommonRecycleviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCommonRecycleviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater, so a null parent
        // is allowed only while attachToParent is false.
        View root = inflater.inflate(R.layout.base_common_recycleview_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCommonRecycleviewFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            id = R.id.base_common_recycleview_fragment_recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout's id does not share the recycler's prefix, but lookup is by id
            // alone, so only its presence under rootView matters.
            id = R.id.srl_refresh;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new BaseCommonRecycleviewFragmentBinding((FrameLayout) rootView, recyclerView,
                    refreshLayout);
        }
        // The recycler is checked first, so when both views are missing the message names
        // base_common_recycleview_fragment_recyclerView and never srl_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
