/*
 * Holds the views of the item_keyboard_imgshow_gird layout: a ConstraintLayout root, kept also as
 * itemKeyboardImgshowGirdView, and three rounded image views. inflate creates the layout and
 * passes its root to bind, which casts the root first and then looks up the three images in turn.
 * Any missing image stops bind with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.RoundImageView;

public final class ItemKeyboardImgshowGirdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RoundImageView itemKeyboardImgshowGirdBgiv;
    @NonNull
    public final RoundImageView itemKeyboardImgshowGirdIv;
    @NonNull
    public final ConstraintLayout itemKeyboardImgshowGirdView;
    @NonNull
    public final RoundImageView ivFilter;

    private ItemKeyboardImgshowGirdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemKeyboardImgshowGirdView, @NonNull RoundImageView itemKeyboardImgshowGirdBgiv, @NonNull RoundImageView itemKeyboardImgshowGirdIv, @NonNull RoundImageView ivFilter) {
        this.rootView = rootView;
        this.itemKeyboardImgshowGirdView = itemKeyboardImgshowGirdView;
        this.itemKeyboardImgshowGirdBgiv = itemKeyboardImgshowGirdBgiv;
        this.itemKeyboardImgshowGirdIv = itemKeyboardImgshowGirdIv;
        this.ivFilter = ivFilter;
    }

    @NonNull
    public static ItemKeyboardImgshowGirdBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type throws a ClassCastException
        // even when all three images are present.
        ConstraintLayout itemKeyboardImgshowGirdView = (ConstraintLayout) rootView;
        int id = R.id.item_keyboard_imgshow_gird_bgiv;
        RoundImageView itemKeyboardImgshowGirdBgiv = rootView.findViewById(id);
        if (itemKeyboardImgshowGirdBgiv != null) {
            // Reassigning id before each findViewById lets the final throw name the right view: if
            // bgiv and iv are found but iv_filter is not, id is R.id.iv_filter.
            id = R.id.item_keyboard_imgshow_gird_iv;
            RoundImageView itemKeyboardImgshowGirdIv = rootView.findViewById(id);
            if (itemKeyboardImgshowGirdIv != null) {
                id = R.id.iv_filter;
                RoundImageView ivFilter = rootView.findViewById(id);
                if (ivFilter != null) {
                    // rootView is cast a second time here; both casts give the same object, so
                    // getRoot and itemKeyboardImgshowGirdView return one view.
                    return new ItemKeyboardImgshowGirdBinding((ConstraintLayout) rootView, itemKeyboardImgshowGirdView, itemKeyboardImgshowGirdBgiv, itemKeyboardImgshowGirdIv, ivFilter);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemKeyboardImgshowGirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardImgshowGirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyboard_imgshow_gird, parent, false);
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
