/*
 * Binds the empty_item_chipboard layout, a LinearLayout root with an image and a text view, into
 * final fields. inflate produces the layout and passes its root to bind, which requires both
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class EmptyItemChipboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final KiwiTextView tvEmptyInfo;

    private EmptyItemChipboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty, @NonNull KiwiTextView tvEmptyInfo) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmptyInfo = tvEmptyInfo;
    }

    @NonNull
    public static EmptyItemChipboardBinding bind(@NonNull View rootView) {
        // iv_empty is looked up before tv_empty_info; if both are absent only iv_empty is named,
        // because the first failure skips the second lookup.
        int id = R.id.iv_empty;
        ImageView ivEmpty = rootView.findViewById(id);
        if (ivEmpty != null) {
            id = R.id.tv_empty_info;
            KiwiTextView tvEmptyInfo = rootView.findViewById(id);
            if (tvEmptyInfo != null) {
                return new EmptyItemChipboardBinding((LinearLayout) rootView, ivEmpty, tvEmptyInfo);
            }
        }
        // getResourceName turns the int id back into its resource name for the message, and this
        // throw is reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EmptyItemChipboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyItemChipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent null, as in the one-argument inflate, the root gets no layout params from a
        // parent and nothing is attached.
        View root = inflater.inflate(R.layout.empty_item_chipboard, parent, false);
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
