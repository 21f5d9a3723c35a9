/*
 * Wraps the pop_longpress_item layout, whose root is itself an InputSkinTextView and the only view
 * held. inflate builds the layout and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.skin.InputSkinTextView;

public final class PopLongpressItemBinding implements ViewBinding {
    @NonNull
    private final InputSkinTextView rootView;

    private PopLongpressItemBinding(@NonNull InputSkinTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PopLongpressItemBinding bind(@NonNull View rootView) {
        // No id lookup happens; bind only rejects a null root with a NullPointerException and
        // casts anything else, so a root of another type throws a ClassCastException.
        if (rootView != null) {
            return new PopLongpressItemBinding((InputSkinTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PopLongpressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLongpressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment waits until after inflation, so the text view itself is what gets returned.
        View root = inflater.inflate(R.layout.pop_longpress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public InputSkinTextView getRoot() {
        return this.rootView;
    }
}
