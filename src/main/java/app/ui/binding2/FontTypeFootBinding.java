/*
 * Gives typed access to the item_activitiy_font_type_footview layout: a ConstraintLayout root with
 * one KiwiTextView found by tv_nomore. inflate builds the layout and calls bind, which returns the
 * binding or throws naming tv_nomore if that view is absent.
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

import common.view.KiwiTextView;

public final class FontTypeFootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final KiwiTextView noMoreText;

    private FontTypeFootBinding(@NonNull ConstraintLayout rootView,
                                @NonNull KiwiTextView noMoreText) {
        this.rootView = rootView;
        this.noMoreText = noMoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontTypeFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontTypeFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new view itself, and the parent only
        // shapes its layout params. Adding it to the parent is done by hand below.
        View root = inflater.inflate(R.layout.item_activitiy_font_type_footview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontTypeFootBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so on failure id can only be R.id.tv_nomore.
        missingId:
        {
            id = R.id.tv_nomore;
            KiwiTextView noMoreText = rootView.findViewById(id);
            if (noMoreText != null) {
                // A root that is not a ConstraintLayout fails this cast with ClassCastException.
                return new FontTypeFootBinding((ConstraintLayout) rootView, noMoreText);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
