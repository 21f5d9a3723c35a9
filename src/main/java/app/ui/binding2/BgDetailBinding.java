/*
 * Gives typed access to the activity_bg_detail layout: a toggle, a text button, a card holding a
 * CustomKeyBoardView, a content layout, an image, a switch row and a RoundRectProgressbar. bind
 * walks eight ID lookups in a fixed nested order and only builds the binding when every one
 * succeeds. A single missing view stops the chain, and its resource name goes into a
 * NullPointerException. inflate creates the layout and defers to bind, so both entry points share
 * the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.skin.skinCustom.CustomKeyBoardView;

import common.support.widget.AppToggleButton;
import common.support.widget.RoundRectProgressbar;
import common.view.KiwiTextView;

public final class BgDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppToggleButton toggleButton;
    @NonNull
    public final KiwiTextView bgButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * This is the same object as rootView: bind fills it by casting the root rather than by an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomKeyBoardView keyboardView;
    /**
     * Filled from the red_dot ID.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout switchLayout;
    /**
     * Filled from the stamina_progress ID.
     */
    @NonNull
    public final RoundRectProgressbar progressBar;
    private BgDetailBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppToggleButton toggleButton,
                            @NonNull KiwiTextView bgButton,
                            @NonNull CardView cardView,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ConstraintLayout rootLayout,
                            @NonNull CustomKeyBoardView keyboardView,
                            @NonNull ImageView imageView,
                            @NonNull LinearLayout switchLayout,
                            @NonNull RoundRectProgressbar progressBar) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
        this.bgButton = bgButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.keyboardView = keyboardView;
        this.imageView = imageView;
        this.switchLayout = switchLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BgDetailBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order: accessibility_toggle, bg_button, cd_cus_board,
        // cl_content, keyboardView, red_dot, ll_bg_switch, stamina_progress. For example, if the
        // first two exist but cd_cus_board does not, id is left at R.id.cd_cus_board and that name
        // is reported.
        missingId:
        {
            id = R.id.accessibility_toggle;
            AppToggleButton toggleButton = rootView.findViewById(id);
            if (toggleButton != null) {
                id = R.id.bg_button;
                KiwiTextView bgButton = rootView.findViewById(id);
                if (bgButton != null) {
                    id = R.id.cd_cus_board;
                    CardView cardView = rootView.findViewById(id);
                    if (cardView != null) {
                        // This ID comes from skin.support.R rather than the app's R, so the
                        // content layout must carry that library's resource ID.
                        id = skin.support.R.id.cl_content;
                        ConstraintLayout contentLayout = rootView.findViewById(id);
                        if (contentLayout != null) {
                            // The root cast sits inside the chain, after four lookups have passed.
                            // A root that is not a ConstraintLayout throws ClassCastException
                            // here, before keyboardView and the later views are checked.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            id = R.id.keyboardView;
                            CustomKeyBoardView keyboardView = rootView.findViewById(id);
                            if (keyboardView != null) {
                                id = R.id.red_dot;
                                ImageView imageView = rootView.findViewById(id);
                                if (imageView != null) {
                                    id = R.id.ll_bg_switch;
                                    LinearLayout switchLayout = rootView.findViewById(id);
                                    if (switchLayout != null) {
                                        id = R.id.stamina_progress;
                                        RoundRectProgressbar progressBar = rootView.findViewById(id);
                                        if (progressBar != null) {
                                            // rootLayout is passed twice, once as rootView and
                                            // once as rootLayout, so getRoot() and the public
                                            // rootLayout field refer to one view.
                                            return new BgDetailBinding(rootLayout, toggleButton, bgButton,
                                                    cardView, contentLayout, rootLayout, keyboardView,
                                                    imageView, switchLayout, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached when a lookup returned null. The message holds the full resource name of
        // that view, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
