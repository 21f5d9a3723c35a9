/*
 * Provides typed access to the item_keyboard_expression_gird layout, a ConstraintLayout cell
 * holding two rounded images, a title text view, the image view ivAdded and the text view tvAdd.
 * Either inflate overload builds the layout and calls bind, which resolves five children by id in
 * a chain and treats the root itself as the grid view. The resulting holder keeps references only;
 * setting content or visibility on these views is up to its user.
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
import common.view.KiwiTextView;

public final class ItemKeyboardExpressionGirdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAdded;
    @NonNull
    public final RoundImageView itemKeyboardExpressionGridBgiv;
    @NonNull
    public final RoundImageView itemKeyboardExpressionGridIv;
    @NonNull
    public final KiwiTextView itemKeyboardExpressionGridTitle;
    @NonNull
    public final ConstraintLayout itemKeyboardExpressionGridView;
    @NonNull
    public final KiwiTextView tvAdd;

    /**
     * Parameters arrive in the order bind resolves them, which differs from the field declaration
     * order; rootView and itemKeyboardExpressionGridView receive the same object.
     */
    private ItemKeyboardExpressionGirdBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView itemKeyboardExpressionGridBgiv, @NonNull RoundImageView itemKeyboardExpressionGridIv, @NonNull ConstraintLayout itemKeyboardExpressionGridView, @NonNull KiwiTextView itemKeyboardExpressionGridTitle, @NonNull ImageView ivAdded, @NonNull KiwiTextView tvAdd) {
        this.rootView = rootView;
        this.itemKeyboardExpressionGridBgiv = itemKeyboardExpressionGridBgiv;
        this.itemKeyboardExpressionGridIv = itemKeyboardExpressionGridIv;
        this.itemKeyboardExpressionGridView = itemKeyboardExpressionGridView;
        this.itemKeyboardExpressionGridTitle = itemKeyboardExpressionGridTitle;
        this.ivAdded = ivAdded;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public static ItemKeyboardExpressionGirdBinding bind(@NonNull View rootView) {
        // Each nested check runs only when the previous view was found, and id is updated before
        // each lookup, so at most one missing view is reported: with both images found but no
        // title, the message names item_keyboard_expression_grid_title and iv_added is never
        // searched.
        int id = R.id.item_keyboard_expression_grid_bgiv;
        RoundImageView itemKeyboardExpressionGridBgiv = rootView.findViewById(id);
        if (itemKeyboardExpressionGridBgiv != null) {
            id = R.id.item_keyboard_expression_grid_iv;
            RoundImageView itemKeyboardExpressionGridIv = rootView.findViewById(id);
            if (itemKeyboardExpressionGridIv != null) {
                // The grid view is the root cast, placed after the second image check, so a root
                // that is not a ConstraintLayout throws a ClassCastException only once both images
                // exist.
                ConstraintLayout itemKeyboardExpressionGridView = (ConstraintLayout) rootView;
                id = R.id.item_keyboard_expression_grid_title;
                KiwiTextView itemKeyboardExpressionGridTitle = rootView.findViewById(id);
                if (itemKeyboardExpressionGridTitle != null) {
                    id = R.id.iv_added;
                    ImageView ivAdded = rootView.findViewById(id);
                    if (ivAdded != null) {
                        id = R.id.tv_add;
                        KiwiTextView tvAdd = rootView.findViewById(id);
                        if (tvAdd != null) {
                            return new ItemKeyboardExpressionGirdBinding((ConstraintLayout) rootView, itemKeyboardExpressionGridBgiv, itemKeyboardExpressionGridIv, itemKeyboardExpressionGridView, itemKeyboardExpressionGridTitle, ivAdded, tvAdd);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemKeyboardExpressionGirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardExpressionGirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent never reaches the inflater, which keeps the return value the cell's own
        // root; parent is passed only so the root gets layout params from it.
        View root = inflater.inflate(R.layout.item_keyboard_expression_gird, parent, false);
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
