/*
 * Binds base_common_view_layout to a holder with its ConstraintLayout root, a loading view and the
 * fl_base frame. This is the same shape as the recycler-view variant, without the pull and list
 * views. inflate builds the tree and hands it to bind. bind looks up both children, throws
 * NullPointerException naming the first missing id, and only then builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

public final class BaseCommonViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseLoadingView loadingView;

    @NonNull
    public final FrameLayout flBase;

    private BaseCommonViewBinding(@NonNull ConstraintLayout rootView, @NonNull BaseLoadingView loadingView,
                                  @NonNull FrameLayout flBase) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.flBase = flBase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCommonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true, so parent only lends layout
        // params. Attaching happens in the addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.base_common_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCommonViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // The loading view is checked before fl_base, so a layout missing both reports
        // base_common_view_loadingview. The ConstraintLayout cast runs last, after both lookups
        // pass.
        missingId: {
            id = R.id.base_common_view_loadingview;
            BaseLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.fl_base;
            FrameLayout flBase = rootView.findViewById(id);
            if (flBase == null) {
                break missingId;
            }

            return new BaseCommonViewBinding((ConstraintLayout) rootView, loadingView, flBase);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
