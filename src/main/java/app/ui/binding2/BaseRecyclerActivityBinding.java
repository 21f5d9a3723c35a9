/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a QMUIPullLayout and a
 * RecyclerView. Callers either inflate the layout through inflate, which passes the new root to
 * bind, or hand an already inflated view straight to bind. bind looks up both children by ID and
 * either builds the binding or throws an exception that names the first view it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public final class BaseRecyclerActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIPullLayout pullLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private BaseRecyclerActivityBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull QMUIPullLayout pullLayout,
                                        @NonNull RecyclerView recyclerView) {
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
    public static BaseRecyclerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseRecyclerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view itself; true would return
        // the parent. The parent is still used to build layout params, and the view is added to it
        // by hand below only when asked.
        View root = inflater.inflate(R.layout.base_recycleview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseRecyclerActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits with id still set to the lookup that failed, so the code after
        // it reports that view. The pull layout is checked before the list, so if both are absent
        // only lay_pull is named.
        missingId:
        {
            id = R.id.lay_pull;
            QMUIPullLayout pullLayout = rootView.findViewById(id);
            if (pullLayout != null) {
                id = 2131296412;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    // The root is cast to ConstraintLayout here, so a root of any other type fails
                    // with ClassCastException instead of the missing-view exception.
                    return new BaseRecyclerActivityBinding((ConstraintLayout) rootView, pullLayout, recyclerView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
