/*
 * Holds typed references to a dialog layout with a cancel label, a card, a channel row and a
 * divider line, all under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind resolves four child ids in order and either returns the holder or throws a
 * NullPointerException naming the first missing id. The root is kept both as rootView and as
 * container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class LongClickSaveBinding implements ViewBinding {
    @NonNull
    public final KiwiTextView cancelButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView qrCard;

    @NonNull
    public final RelativeLayout rlChannelLayout;

    @NonNull
    public final View splitLine;

    private LongClickSaveBinding(@NonNull ConstraintLayout rootView,
            @NonNull KiwiTextView cancelButton, @NonNull ConstraintLayout container,
            @NonNull CardView qrCard, @NonNull RelativeLayout rlChannelLayout,
            @NonNull View splitLine) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.container = container;
        this.qrCard = qrCard;
        this.rlChannelLayout = rlChannelLayout;
        this.splitLine = splitLine;
    }

    @NonNull
    public static LongClickSaveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btv_cancel;
            KiwiTextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            // container is the root itself, so it needs no lookup. The cast sits after the
            // btv_cancel check, so a missing cancel view is reported before a wrong root type is.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.qr_card;
            CardView qrCard = rootView.findViewById(id);
            if (qrCard == null) {
                break missingId;
            }

            id = R.id.rl_channel_layout;
            RelativeLayout rlChannelLayout = rootView.findViewById(id);
            if (rlChannelLayout == null) {
                break missingId;
            }

            // splitLine is held as a plain View, so any view type with this id passes the check.
            id = R.id.splitLine;
            View splitLine = rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            // This is reached only when all lookups succeed, so every field the constructor sets
            // is non-null.
            return new LongClickSaveBinding((ConstraintLayout) rootView, cancelButton, container,
                    qrCard, rlChannelLayout, splitLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LongClickSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LongClickSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the dialog root rather than parent. addView then
        // attaches it only when attachToParent is true, and a non-null parent is needed in that
        // case.
        View root = inflater.inflate(R.layout.dialog_long_click_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
