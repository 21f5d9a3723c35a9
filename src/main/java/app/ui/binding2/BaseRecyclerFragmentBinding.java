/*
 * Gives typed access to a layout whose root is a FrameLayout holding a RecyclerView and a
 * SmartRefreshLayout. inflate builds the layout and passes its root to bind. bind can also be
 * called directly on a view that is already inflated. It fetches both children by ID and returns
 * the binding, or throws an exception naming the first child that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseRecyclerFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    private BaseRecyclerFragmentBinding(@NonNull FrameLayout rootView,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull SmartRefreshLayout refreshLayout) {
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
    public static BaseRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated view, not the parent, comes back while the
        // parent still supplies layout params. Attaching is done separately and only on request.
        View root = inflater.inflate(R.layout.base_recycleview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseRecyclerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup moves id on to the next one, so when the block exits id holds the
        // ID of the view that was not found. The RecyclerView is checked before the refresh
        // layout.
        missingId:
        {
            id = 2131296413;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                if (refreshLayout != null) {
                    // A root that is not a FrameLayout fails this cast with ClassCastException
                    // even when both children exist.
                    return new BaseRecyclerFragmentBinding((FrameLayout) rootView, recyclerView, refreshLayout);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
