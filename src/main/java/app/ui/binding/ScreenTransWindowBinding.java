/*
 * Binds sreentranswindow_layout: a SuspendConstraintLayout root, kept both as the private root and
 * as suspendRoot, plus a point image, a view image and a RelativeLayout found by id. inflate
 * builds the tree detached and defers to bind. bind casts the root first, then checks
 * screen_trans_point, screen_trans_view and screen_trans_view_layout in that order. It throws
 * NullPointerException for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.suspension.SuspendConstraintLayout;

public final class ScreenTransWindowBinding implements ViewBinding {
    @NonNull
    private final SuspendConstraintLayout rootView;

    /**
     * This is the root view itself rather than a looked-up child, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final SuspendConstraintLayout suspendRoot;

    @NonNull
    public final ImageView screenTransPoint;

    @NonNull
    public final ImageView screenTransView;

    @NonNull
    public final RelativeLayout screenTransViewLayout;

    private ScreenTransWindowBinding(@NonNull SuspendConstraintLayout rootView, @NonNull SuspendConstraintLayout suspendRoot,
                                     @NonNull ImageView screenTransPoint, @NonNull ImageView screenTransView,
                                     @NonNull RelativeLayout screenTransViewLayout) {
        this.rootView = rootView;
        this.suspendRoot = suspendRoot;
        this.screenTransPoint = screenTransPoint;
        this.screenTransView = screenTransView;
        this.screenTransViewLayout = screenTransViewLayout;
    }

    @Override
    @NonNull
    public SuspendConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenTransWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenTransWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false, so it only applies the parent's layout params. addView below
        // attaches when asked, and it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.sreentranswindow_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenTransWindowBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Unlike the other bindings here, the root cast comes first. A root of the wrong class
            // throws ClassCastException before any id is checked, even if every child is also
            // missing.
            SuspendConstraintLayout suspendRoot = (SuspendConstraintLayout) rootView;

            id = R.id.screen_trans_point;
            ImageView screenTransPoint = rootView.findViewById(id);
            if (screenTransPoint == null) {
                break missingId;
            }

            id = R.id.screen_trans_view;
            ImageView screenTransView = rootView.findViewById(id);
            if (screenTransView == null) {
                break missingId;
            }

            id = R.id.screen_trans_view_layout;
            RelativeLayout screenTransViewLayout = rootView.findViewById(id);
            if (screenTransViewLayout == null) {
                break missingId;
            }

            return new ScreenTransWindowBinding((SuspendConstraintLayout) rootView, suspendRoot,
                    screenTransPoint, screenTransView, screenTransViewLayout);
        }
        // getResourceName turns the failed id into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
