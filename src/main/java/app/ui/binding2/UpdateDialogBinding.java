/*
 * Binds twelve child views of dialog_update to final fields: a nested ConstraintLayout, a
 * constraint Group, an ImageView, several text views and a ProgressBar. inflate builds the layout
 * and hands its root to bind. bind looks up each id in a fixed order and throws for the first one
 * missing. Several field names differ from their ids, so the mapping in bind decides which view a
 * field holds; for example, sizeText holds tvUpdateClose and actionText holds tvVersion.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class UpdateDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A child found by lookup, distinct from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so toggling it
     * can show or hide several of the views below together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final KiwiTextView findCode;

    @NonNull
    public final KiwiTextView detailText;

    @NonNull
    public final KiwiTextView sizeText;

    @NonNull
    public final KiwiTextView noteText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final KiwiTextView actionText;

    @NonNull
    public final ProgressBar progressBar;

    private UpdateDialogBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull Group group, @NonNull ImageView avatar,
            @NonNull TextView versionText, @NonNull KiwiTextView findCode,
            @NonNull KiwiTextView detailText, @NonNull KiwiTextView sizeText,
            @NonNull KiwiTextView noteText, @NonNull TextView timeText,
            @NonNull TextView progressLabel, @NonNull KiwiTextView actionText,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.container = container;
        this.group = group;
        this.avatar = avatar;
        this.versionText = versionText;
        this.findCode = findCode;
        this.detailText = detailText;
        this.sizeText = sizeText;
        this.noteText = noteText;
        this.timeText = timeText;
        this.progressLabel = progressLabel;
        this.actionText = actionText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from skin.support.R, while the lookups in bind use the app's R class
        // imported above.
        View root = inflater.inflate(skin.support.R.layout.dialog_update, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // This lookup uses an integer literal instead of an R field. If nothing has this id,
            // bind stops here and the message is built from this same value.
            id = 2131296486;
            ConstraintLayout container = rootView.findViewById(2131296486);
            if (container == null) {
                break missingId;
            }

            // Lookups run in the order written, so the earliest missing id is the one reported.
            // For example, if group and tvVersion are both absent, group is named.
            id = R.id.group;
            Group group = rootView.findViewById(R.id.group);
            if (group == null) {
                break missingId;
            }

            id = R.id.ivUpdateHead;
            ImageView avatar = rootView.findViewById(R.id.ivUpdateHead);
            if (avatar == null) {
                break missingId;
            }

            id = 2131297390;
            TextView versionText = rootView.findViewById(2131297390);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.tvFindCode;
            KiwiTextView findCode = rootView.findViewById(R.id.tvFindCode);
            if (findCode == null) {
                break missingId;
            }

            // detailText holds tvUpdateApk.
            id = R.id.tvUpdateApk;
            KiwiTextView detailText = rootView.findViewById(R.id.tvUpdateApk);
            if (detailText == null) {
                break missingId;
            }

            // sizeText holds tvUpdateClose.
            id = R.id.tvUpdateClose;
            KiwiTextView sizeText = rootView.findViewById(R.id.tvUpdateClose);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.tvUpdateInfo;
            KiwiTextView noteText = rootView.findViewById(R.id.tvUpdateInfo);
            if (noteText == null) {
                break missingId;
            }

            // timeText is a plain TextView holding tvUpdateTitle.
            id = R.id.tvUpdateTitle;
            TextView timeText = rootView.findViewById(R.id.tvUpdateTitle);
            if (timeText == null) {
                break missingId;
            }

            // progressLabel holds tvProgressBg.
            id = R.id.tvProgressBg;
            TextView progressLabel = rootView.findViewById(R.id.tvProgressBg);
            if (progressLabel == null) {
                break missingId;
            }

            // actionText holds tvVersion.
            id = R.id.tvVersion;
            KiwiTextView actionText = rootView.findViewById(R.id.tvVersion);
            if (actionText == null) {
                break missingId;
            }

            // The last required child; the binding is constructed only after this lookup succeeds.
            id = R.id.uigUpdatePb;
            ProgressBar progressBar = rootView.findViewById(R.id.uigUpdatePb);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all twelve children are found. A
            // root of another type fails here with ClassCastException.
            return new UpdateDialogBinding((ConstraintLayout) rootView, container, group, avatar,
                    versionText, findCode, detailText, sizeText, noteText, timeText, progressLabel,
                    actionText, progressBar);
        }
        // getResourceName turns the stored id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
