/*
 * Exposes the pull layout and the RecyclerView of the activity_mine_emoticon screen as typed
 * fields. inflate builds the layout and hands the root to bind. bind builds the binding only after
 * both PullLayout and recyclerView resolve, and otherwise throws with the name of the first one
 * missing.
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

public final class MineEmoticonActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final QMUIPullLayout pullLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private MineEmoticonActivityBinding(@NonNull ConstraintLayout root,
            @NonNull QMUIPullLayout pullLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineEmoticonActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineEmoticonActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent without attaching lets the inflater build layout params from it while
        // returning the inflated root. The root is attached below only when requested.
        View root = inflater.inflate(R.layout.activity_mine_emoticon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineEmoticonActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The id is stored before each lookup so that a break reports this view. If PullLayout
            // is missing, recyclerView is never searched.
            id = R.id.PullLayout;
            QMUIPullLayout pullLayout = rootView.findViewById(R.id.PullLayout);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before any ClassCastException could occur.
            return new MineEmoticonActivityBinding((ConstraintLayout) rootView, pullLayout,
                    recyclerView);
        }
        // The missing view is reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
