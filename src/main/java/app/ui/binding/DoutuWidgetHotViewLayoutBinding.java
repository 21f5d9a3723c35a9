/*
 * Gives typed access to the doutu_widget_hot_view_layout layout: a ConstraintLayout root holding a
 * loading view, a QMUI pull layout and a RecyclerView. inflate creates the layout and hands its
 * root to bind, which checks the three children in a fixed order and returns a holder only when
 * all of them exist. The holder keeps references only and drives none of these views itself.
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
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public final class DoutuWidgetHotViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BaseLoadingView baseCommonRecycleviewViewLoadingview;
    @NonNull
    public final QMUIPullLayout baseCommonRecycleviewViewPullLayout;
    @NonNull
    public final RecyclerView baseCommonRecycleviewViewRecyclerView;

    private DoutuWidgetHotViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BaseLoadingView baseCommonRecycleviewViewLoadingview, @NonNull QMUIPullLayout baseCommonRecycleviewViewPullLayout, @NonNull RecyclerView baseCommonRecycleviewViewRecyclerView) {
        this.rootView = rootView;
        this.baseCommonRecycleviewViewLoadingview = baseCommonRecycleviewViewLoadingview;
        this.baseCommonRecycleviewViewPullLayout = baseCommonRecycleviewViewPullLayout;
        this.baseCommonRecycleviewViewRecyclerView = baseCommonRecycleviewViewRecyclerView;
    }

    @NonNull
    public static DoutuWidgetHotViewLayoutBinding bind(@NonNull View rootView) {
        // The lookups run loading view, then pull layout, then recycler view, and id is
        // overwritten before each, so the one that fails is the one reported. If the loading view
        // and pull layout are found but the recycler view is not, the message carries the resource
        // name of base_common_recycleview_view_recyclerView.
        int id = R.id.base_common_recycleview_view_loadingview;
        BaseLoadingView baseCommonRecycleviewViewLoadingview = rootView.findViewById(id);
        if (baseCommonRecycleviewViewLoadingview != null) {
            id = R.id.base_common_recycleview_view_pull_layout;
            QMUIPullLayout baseCommonRecycleviewViewPullLayout = rootView.findViewById(id);
            if (baseCommonRecycleviewViewPullLayout != null) {
                id = R.id.base_common_recycleview_view_recyclerView;
                RecyclerView baseCommonRecycleviewViewRecyclerView = rootView.findViewById(id);
                if (baseCommonRecycleviewViewRecyclerView != null) {
                    // The root is cast only after all three lookups succeed, so a missing child is
                    // reported before a wrong root type could raise a ClassCastException.
                    return new DoutuWidgetHotViewLayoutBinding((ConstraintLayout) rootView, baseCommonRecycleviewViewLoadingview, baseCommonRecycleviewViewPullLayout, baseCommonRecycleviewViewRecyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DoutuWidgetHotViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoutuWidgetHotViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever attachToParent is, so the returned View is the
        // layout root and bind searches it; an attachToParent of true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.doutu_widget_hot_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
