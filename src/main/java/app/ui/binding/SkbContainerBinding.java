/*
 * Binds the skb_container layout, whose root is an SkbContainer, exposing fifteen children: an
 * ImageButton, a LinearLayout, eleven Guidelines, a ConstraintLayout and a SoftKeyboardView.
 * inflate turns the layout into views and passes the root to bind, which resolves each child by id
 * in a fixed sequence. Only when all fifteen lookups succeed does bind call the private
 * constructor, so every public field of a built binding is non-null; the first failed lookup
 * throws NullPointerException with that view's resource name. getRoot returns the SkbContainer
 * type itself, so callers reach it without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.keybord.SkbContainer;
import com.draviria.universal.inputmethod.input.keybord.SoftKeyboardView;

public final class SkbContainerBinding implements ViewBinding {
    @NonNull
    private final SkbContainer rootView;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final LinearLayout divBackground;

    /**
     * The eleven Guideline fields share one type, so in the constructor and in bind only their
     * order keeps each one matched to its own id.
     */
    @NonNull
    public final Guideline guidelineHwPaintToBottom;

    @NonNull
    public final Guideline guidelineHwStartSymbol;

    @NonNull
    public final Guideline guidelineHwSymbolToBottom;

    @NonNull
    public final Guideline guidelineHwSymbolToEnd;

    @NonNull
    public final Guideline guidelineHwSymbolToTop;

    @NonNull
    public final Guideline guidelineHwToEnd;

    @NonNull
    public final Guideline guidelineHwToStart;

    @NonNull
    public final Guideline guidelineNineSymbolToEnd;

    @NonNull
    public final Guideline guidelineNineSymbolToTop;

    @NonNull
    public final Guideline guidelineNineToBottom;

    @NonNull
    public final Guideline guidelineNineToStart;

    @NonNull
    public final ConstraintLayout softTopLayout;

    @NonNull
    public final SoftKeyboardView softKeyboard;

    private SkbContainerBinding(@NonNull SkbContainer rootView,
                                @NonNull ImageButton deleteButton,
                                @NonNull LinearLayout divBackground,
                                @NonNull Guideline guidelineHwPaintToBottom,
                                @NonNull Guideline guidelineHwStartSymbol,
                                @NonNull Guideline guidelineHwSymbolToBottom,
                                @NonNull Guideline guidelineHwSymbolToEnd,
                                @NonNull Guideline guidelineHwSymbolToTop,
                                @NonNull Guideline guidelineHwToEnd,
                                @NonNull Guideline guidelineHwToStart,
                                @NonNull Guideline guidelineNineSymbolToEnd,
                                @NonNull Guideline guidelineNineSymbolToTop,
                                @NonNull Guideline guidelineNineToBottom,
                                @NonNull Guideline guidelineNineToStart,
                                @NonNull ConstraintLayout softTopLayout,
                                @NonNull SoftKeyboardView softKeyboard) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.divBackground = divBackground;
        this.guidelineHwPaintToBottom = guidelineHwPaintToBottom;
        this.guidelineHwStartSymbol = guidelineHwStartSymbol;
        this.guidelineHwSymbolToBottom = guidelineHwSymbolToBottom;
        this.guidelineHwSymbolToEnd = guidelineHwSymbolToEnd;
        this.guidelineHwSymbolToTop = guidelineHwSymbolToTop;
        this.guidelineHwToEnd = guidelineHwToEnd;
        this.guidelineHwToStart = guidelineHwToStart;
        this.guidelineNineSymbolToEnd = guidelineNineSymbolToEnd;
        this.guidelineNineSymbolToTop = guidelineNineSymbolToTop;
        this.guidelineNineToBottom = guidelineNineToBottom;
        this.guidelineNineToStart = guidelineNineToStart;
        this.softTopLayout = softTopLayout;
        this.softKeyboard = softKeyboard;
    }

    @Override
    @NonNull
    public SkbContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static SkbContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller is left to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkbContainerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; attachToParent is handled by the addView below,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.skb_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkbContainerBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId:
        {
            // findViewById searches the whole subtree under rootView; a view found under this id
            // but of a class other than ImageButton throws ClassCastException on assignment
            // instead of failing the null check.
            id = R.id.btn_hw_delete;
            ImageButton deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.div_bg;
            LinearLayout divBackground = rootView.findViewById(id);
            if (divBackground == null) {
                break missingId;
            }

            // Guideline lookups go through the same path as visible views, so a Guideline missing
            // from the layout fails bind just as a missing button does.
            id = R.id.guideline_hw_paint_to_bottom;
            Guideline guidelineHwPaintToBottom = rootView.findViewById(id);
            if (guidelineHwPaintToBottom == null) {
                break missingId;
            }

            id = R.id.guideline_hw_start_symbol;
            Guideline guidelineHwStartSymbol = rootView.findViewById(id);
            if (guidelineHwStartSymbol == null) {
                break missingId;
            }

            id = R.id.guideline_hw_symbol_to_bottom;
            Guideline guidelineHwSymbolToBottom = rootView.findViewById(id);
            if (guidelineHwSymbolToBottom == null) {
                break missingId;
            }

            id = R.id.guideline_hw_symbol_to_end;
            Guideline guidelineHwSymbolToEnd = rootView.findViewById(id);
            if (guidelineHwSymbolToEnd == null) {
                break missingId;
            }

            id = R.id.guideline_hw_symbol_to_top;
            Guideline guidelineHwSymbolToTop = rootView.findViewById(id);
            if (guidelineHwSymbolToTop == null) {
                break missingId;
            }

            id = R.id.guideline_hw_to_end;
            Guideline guidelineHwToEnd = rootView.findViewById(id);
            if (guidelineHwToEnd == null) {
                break missingId;
            }

            id = R.id.guideline_hw_to_start;
            Guideline guidelineHwToStart = rootView.findViewById(id);
            if (guidelineHwToStart == null) {
                break missingId;
            }

            id = R.id.guideline_nine_symbol_to_end;
            Guideline guidelineNineSymbolToEnd = rootView.findViewById(id);
            if (guidelineNineSymbolToEnd == null) {
                break missingId;
            }

            id = R.id.guideline_nine_symbol_to_top;
            Guideline guidelineNineSymbolToTop = rootView.findViewById(id);
            if (guidelineNineSymbolToTop == null) {
                break missingId;
            }

            id = R.id.guideline_nine_to_bottom;
            Guideline guidelineNineToBottom = rootView.findViewById(id);
            if (guidelineNineToBottom == null) {
                break missingId;
            }

            id = R.id.guideline_nine_to_start;
            Guideline guidelineNineToStart = rootView.findViewById(id);
            if (guidelineNineToStart == null) {
                break missingId;
            }

            // softTopLayout is a ConstraintLayout nested under the root; it is looked up by id
            // like every other child.
            id = R.id.ll_soft_top;
            ConstraintLayout softTopLayout = rootView.findViewById(id);
            if (softTopLayout == null) {
                break missingId;
            }

            // The keyboard view is checked last, so when several views are missing, one found
            // earlier in this sequence is the one named instead.
            id = R.id.soft_view;
            SoftKeyboardView softKeyboard = rootView.findViewById(id);
            if (softKeyboard == null) {
                break missingId;
            }

            // The cast makes SkbContainer a requirement on the layout root; any other root type
            // throws ClassCastException here, after all fifteen children were found.
            return new SkbContainerBinding((SkbContainer) rootView, deleteButton, divBackground,
                    guidelineHwPaintToBottom, guidelineHwStartSymbol, guidelineHwSymbolToBottom,
                    guidelineHwSymbolToEnd, guidelineHwSymbolToTop, guidelineHwToEnd,
                    guidelineHwToStart, guidelineNineSymbolToEnd, guidelineNineSymbolToTop,
                    guidelineNineToBottom, guidelineNineToStart, softTopLayout, softKeyboard);
        }
        // id names the failing lookup: with the delete button and div_bg present but
        // guideline_hw_paint_to_bottom absent, the block exits on that guideline and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
