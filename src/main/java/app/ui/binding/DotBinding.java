/*
 * Holds the dot layout, a RelativeLayout root and one ImageView found by id. inflate builds the
 * layout and passes the root to bind, which wraps both or throws.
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

public final class DotBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView dot;

    private DotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot) {
        this.rootView = rootView;
        this.dot = dot;
    }

    @NonNull
    public static DotBinding bind(@NonNull View rootView) {
        // If v_dot is absent, the NullPointerException below names it through getResourceName; a
        // root that is not a RelativeLayout instead fails the cast with a ClassCastException.
        int id = R.id.v_dot;
        ImageView dot = rootView.findViewById(id);
        if (dot != null) {
            return new DotBinding((RelativeLayout) rootView, dot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from parent, while
        // bind still gets the inflated root.
        View root = inflater.inflate(R.layout.dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
