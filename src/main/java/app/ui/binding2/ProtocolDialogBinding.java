/*
 * Binds the eleven child views of dialog_protocol to final fields: three KiwiTextViews tvAgree,
 * tvNotAgree and tvProtocolContent, a ScrollView, the text views tv_uig, tv_zh and tvtitle, and
 * the plain views v_extra, v_uig_line, v_zh_line and viewBg. inflate builds the layout and hands
 * its root to bind. bind resolves the ids in a fixed order and throws for the first one missing,
 * so a returned binding has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class ProtocolDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final KiwiTextView agree;

    /**
     * The generic findViewById result is cast on assignment, so if tvMainlayout names a view that
     * is not a ScrollView, bind fails with ClassCastException.
     */
    @NonNull
    public final ScrollView mainLayout;

    @NonNull
    public final KiwiTextView notAgree;

    @NonNull
    public final KiwiTextView protocolContent;

    @NonNull
    public final KiwiTextView uigText;

    /**
     * Unlike its sibling text fields this is typed as a plain TextView, so only TextView methods
     * are available through it without a cast.
     */
    @NonNull
    public final TextView zhText;

    @NonNull
    public final KiwiTextView title;

    /**
     * These four are plain View fields. bind checks only that the ids exist, not which subclass
     * they are.
     */
    @NonNull
    public final View extraView;

    @NonNull
    public final View uigLine;

    @NonNull
    public final View zhLine;

    @NonNull
    public final View background;

    private ProtocolDialogBinding(@NonNull ConstraintLayout root, @NonNull KiwiTextView agree, @NonNull ScrollView mainLayout,
            @NonNull KiwiTextView notAgree, @NonNull KiwiTextView protocolContent, @NonNull KiwiTextView uigText,
            @NonNull TextView zhText, @NonNull KiwiTextView title, @NonNull View extraView, @NonNull View uigLine,
            @NonNull View zhLine, @NonNull View background) {
        this.root = root;
        this.agree = agree;
        this.mainLayout = mainLayout;
        this.notAgree = notAgree;
        this.protocolContent = protocolContent;
        this.uigText = uigText;
        this.zhText = zhText;
        this.title = title;
        this.extraView = extraView;
        this.uigLine = uigLine;
        this.zhLine = zhLine;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // returns the dialog root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in the order written. For example, if both tvNotAgree and viewBg are
            // missing, tvNotAgree is the one reported, since its check comes first.
            id = R.id.tvAgree;
            KiwiTextView agree = rootView.findViewById(R.id.tvAgree);
            if (agree == null) {
                break missingId;
            }

            id = R.id.tvMainlayout;
            ScrollView mainLayout = rootView.findViewById(R.id.tvMainlayout);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.tvNotAgree;
            KiwiTextView notAgree = rootView.findViewById(R.id.tvNotAgree);
            if (notAgree == null) {
                break missingId;
            }

            id = R.id.tvProtocolContent;
            KiwiTextView protocolContent = rootView.findViewById(R.id.tvProtocolContent);
            if (protocolContent == null) {
                break missingId;
            }

            id = R.id.tv_uig;
            KiwiTextView uigText = rootView.findViewById(R.id.tv_uig);
            if (uigText == null) {
                break missingId;
            }

            id = R.id.tv_zh;
            TextView zhText = rootView.findViewById(R.id.tv_zh);
            if (zhText == null) {
                break missingId;
            }

            id = R.id.tvtitle;
            KiwiTextView title = rootView.findViewById(R.id.tvtitle);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_extra;
            View extraView = rootView.findViewById(R.id.v_extra);
            if (extraView == null) {
                break missingId;
            }

            id = R.id.v_uig_line;
            View uigLine = rootView.findViewById(R.id.v_uig_line);
            if (uigLine == null) {
                break missingId;
            }

            id = R.id.v_zh_line;
            View zhLine = rootView.findViewById(R.id.v_zh_line);
            if (zhLine == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View background = rootView.findViewById(R.id.viewBg);
            if (background == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed.
            return new ProtocolDialogBinding((ConstraintLayout) rootView, agree, mainLayout, notAgree,
                    protocolContent, uigText, zhText, title, extraView, uigLine, zhLine, background);
        }
        // getResourceName converts the stored id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
