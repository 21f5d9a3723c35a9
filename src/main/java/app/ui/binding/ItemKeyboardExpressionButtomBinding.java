/*
 * Wraps the item_keyboard_expression_buttom layout: a ConstraintLayout root, a rounded image and a
 * second image view. bind finds the two images by id and gives the root itself a second field, the
 * container, so both names refer to one view object. inflate builds the layout and forwards its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.RoundImageView;

public final class ItemKeyboardExpressionButtomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout itemKeyboardExpressionButtomContainer;
    @NonNull
    public final RoundImageView itemKeyboardExpressionButtomIv;
    @NonNull
    public final ImageView ivBg;

    /**
     * The constructor parameters come in a different order from the field declarations, image
     * before container; any call to this private constructor must match this order, as bind does.
     */
    private ItemKeyboardExpressionButtomBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView itemKeyboardExpressionButtomIv, @NonNull ConstraintLayout itemKeyboardExpressionButtomContainer, @NonNull ImageView ivBg) {
        this.rootView = rootView;
        this.itemKeyboardExpressionButtomIv = itemKeyboardExpressionButtomIv;
        this.itemKeyboardExpressionButtomContainer = itemKeyboardExpressionButtomContainer;
        this.ivBg = ivBg;
    }

    @NonNull
    public static ItemKeyboardExpressionButtomBinding bind(@NonNull View rootView) {
        int id = R.id.item_keyboard_expression_buttom_iv;
        RoundImageView itemKeyboardExpressionButtomIv = rootView.findViewById(id);
        if (itemKeyboardExpressionButtomIv != null) {
            // The container is not looked up: it is the root cast to ConstraintLayout, so a root
            // of another type throws a ClassCastException here, once the first image has been
            // found.
            ConstraintLayout itemKeyboardExpressionButtomContainer = (ConstraintLayout) rootView;
            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg != null) {
                return new ItemKeyboardExpressionButtomBinding((ConstraintLayout) rootView, itemKeyboardExpressionButtomIv, itemKeyboardExpressionButtomContainer, ivBg);
            }
        }
        // id holds the last id tried: if the round image is missing the message names
        // item_keyboard_expression_buttom_iv, and if only iv_bg is missing it names iv_bg.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemKeyboardExpressionButtomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardExpressionButtomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyboard_expression_buttom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
