/*
 * Binds a settings row made of an icon and a text label under a ConstraintLayout root. Callers
 * inflate the row, optionally attaching it to a parent, and reach the icon and label through the
 * returned holder; bind checks both views exist before the holder is built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class SettingEnterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView enterIcon;

    @NonNull
    public final KiwiTextView label;

    private SettingEnterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView enterIcon, @NonNull KiwiTextView label) {
        this.rootView = rootView;
        this.enterIcon = enterIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingEnterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below so the row root, not the
        // parent, reaches bind.
        View root = inflater.inflate(R.layout.item_setting_enter, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingEnterItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon then label; a null result breaks here to the throw with id naming the
        // absent view.
        missingId: {
            id = R.id.ivEnter;
            ImageView enterIcon = rootView.findViewById(id);
            if (enterIcon == null) {
                break missingId;
            }

            id = R.id.label;
            KiwiTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            // Both views were found; the root must be a ConstraintLayout for this cast.
            return new SettingEnterItemBinding((ConstraintLayout) rootView, enterIcon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
