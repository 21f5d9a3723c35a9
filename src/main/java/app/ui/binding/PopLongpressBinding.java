/*
 * Binds the pop_longpress layout, whose LinearLayout root is also exposed as content, so both
 * fields hold the same view. inflate builds it, and bind wraps the root without any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class PopLongpressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout content;

    private PopLongpressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    public static PopLongpressBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView"; any
        // non-null root must be a LinearLayout, or the cast throws a ClassCastException.
        if (rootView != null) {
            LinearLayout content = (LinearLayout) rootView;
            return new PopLongpressBinding((LinearLayout) rootView, content);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static PopLongpressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLongpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.pop_longpress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
