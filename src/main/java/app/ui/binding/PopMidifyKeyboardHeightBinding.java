/*
 * Gives typed access to the pop_midify_keyboard_height layout: a RelativeLayout root, a
 * ConstraintLayout, one ImageButton, two text views and eight image views. inflate builds the
 * layout and passes its root to bind, which checks twelve children in a fixed chain and returns a
 * holder only if every one is present. The root is stored twice, as rootView and as kuickWrap, and
 * the holder keeps references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class PopMidifyKeyboardHeightBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final KiwiTextView btnComplete;
    @NonNull
    public final KiwiTextView btnRevert;
    @NonNull
    public final ImageView imgBl;
    @NonNull
    public final ImageView imgBottomDragDown;
    @NonNull
    public final ImageView imgBottomDragUp;
    @NonNull
    public final ImageView imgBr;
    @NonNull
    public final ImageView imgTl;
    @NonNull
    public final ImageView imgTopDragDown;
    @NonNull
    public final ImageView imgTopDragUp;
    @NonNull
    public final ImageView imgTr;
    @NonNull
    public final RelativeLayout kuickWrap;
    /**
     * bgGray is declared last, but it is the first view bind looks up and the second constructor
     * argument.
     */
    @NonNull
    public final ConstraintLayout bgGray;

    /**
     * The fourteen parameters follow bind's lookup order, not the field order; since eight of them
     * share the ImageView type, swapping two would still compile but attach views to the wrong
     * fields.
     */
    private PopMidifyKeyboardHeightBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout bgGray, @NonNull ImageButton btnAdd, @NonNull KiwiTextView btnComplete, @NonNull KiwiTextView btnRevert, @NonNull ImageView imgBl, @NonNull ImageView imgBottomDragDown, @NonNull ImageView imgBottomDragUp, @NonNull ImageView imgBr, @NonNull ImageView imgTl, @NonNull ImageView imgTopDragDown, @NonNull ImageView imgTopDragUp, @NonNull ImageView imgTr, @NonNull RelativeLayout kuickWrap) {
        this.rootView = rootView;
        this.bgGray = bgGray;
        this.btnAdd = btnAdd;
        this.btnComplete = btnComplete;
        this.btnRevert = btnRevert;
        this.imgBl = imgBl;
        this.imgBottomDragDown = imgBottomDragDown;
        this.imgBottomDragUp = imgBottomDragUp;
        this.imgBr = imgBr;
        this.imgTl = imgTl;
        this.imgTopDragDown = imgTopDragDown;
        this.imgTopDragUp = imgTopDragUp;
        this.imgTr = imgTr;
        this.kuickWrap = kuickWrap;
    }

    @NonNull
    public static PopMidifyKeyboardHeightBinding bind(@NonNull View rootView) {
        // The twelve lookups run in alphabetical id order, bg_gray through img_tr, and each runs
        // only if the one before found its view; id is rewritten before each, so the throw names
        // the first absent view. For instance, with bg_gray and btn_add present but btn_complete
        // absent, id is R.id.btn_complete and the nine later lookups are skipped.
        int id = R.id.bg_gray;
        ConstraintLayout bgGray = rootView.findViewById(id);
        if (bgGray != null) {
            id = R.id.btn_add;
            ImageButton btnAdd = rootView.findViewById(id);
            if (btnAdd != null) {
                id = R.id.btn_complete;
                KiwiTextView btnComplete = rootView.findViewById(id);
                if (btnComplete != null) {
                    id = R.id.btn_revert;
                    KiwiTextView btnRevert = rootView.findViewById(id);
                    if (btnRevert != null) {
                        id = R.id.img_bl;
                        ImageView imgBl = rootView.findViewById(id);
                        if (imgBl != null) {
                            id = R.id.img_bottom_drag_down;
                            ImageView imgBottomDragDown = rootView.findViewById(id);
                            if (imgBottomDragDown != null) {
                                id = R.id.img_bottom_drag_up;
                                ImageView imgBottomDragUp = rootView.findViewById(id);
                                if (imgBottomDragUp != null) {
                                    id = R.id.img_br;
                                    ImageView imgBr = rootView.findViewById(id);
                                    if (imgBr != null) {
                                        id = R.id.img_tl;
                                        ImageView imgTl = rootView.findViewById(id);
                                        if (imgTl != null) {
                                            id = R.id.img_top_drag_down;
                                            ImageView imgTopDragDown = rootView.findViewById(id);
                                            if (imgTopDragDown != null) {
                                                id = R.id.img_top_drag_up;
                                                ImageView imgTopDragUp = rootView.findViewById(id);
                                                if (imgTopDragUp != null) {
                                                    id = R.id.img_tr;
                                                    ImageView imgTr = rootView.findViewById(id);
                                                    if (imgTr != null) {
                                                        // kuickWrap is not looked up but is the root cast,
                                                        // reached only after all twelve children exist, so a
                                                        // root that is not a RelativeLayout throws a
                                                        // ClassCastException here and never earlier.
                                                        RelativeLayout kuickWrap = (RelativeLayout) rootView;
                                                        return new PopMidifyKeyboardHeightBinding((RelativeLayout) rootView, bgGray, btnAdd, btnComplete, btnRevert, imgBl, imgBottomDragDown, imgBottomDragUp, imgBr, imgTl, imgTopDragDown, imgTopDragUp, imgTr, kuickWrap);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twelve lookups returns null; the name in the message comes
        // from the root's Resources, so it is the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopMidifyKeyboardHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMidifyKeyboardHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned View is the layout's RelativeLayout root, which
        // bind can cast; an attachToParent of true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.pop_midify_keyboard_height, parent, false);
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
