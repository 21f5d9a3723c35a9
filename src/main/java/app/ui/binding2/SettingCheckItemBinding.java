/*
 * Binds a settings row with a toggle button and a text label under a ConstraintLayout root.
 * inflate creates the row from its layout and passes the root to bind, which finds the toggle
 * first and the label second, returning the holder or throwing for the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

public final class SettingCheckItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppToggleButton toggleButton;

    @NonNull
    public final KiwiTextView label;

    private SettingCheckItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppToggleButton toggleButton, @NonNull KiwiTextView label) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the row root as the result, so bind searches the row
        // instead of the parent.
        View root = inflater.inflate(R.layout.item_setting_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingCheckItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so a layout missing both views reports toggle_button.
            id = R.id.toggle_button;
            AppToggleButton toggleButton = rootView.findViewById(id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.label;
            KiwiTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            // Needs the row's root to be a ConstraintLayout, or the cast throws.
            return new SettingCheckItemBinding((ConstraintLayout) rootView, toggleButton, label);
        }
        // Turns the remaining id into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
