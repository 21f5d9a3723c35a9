/*
 * Gives typed access to the views of an input guide screen: two content panels, a banner, a logo,
 * two dialog images, title and message labels, next and skip labels, and a small marker view.
 * inflate builds the layout under a LinearLayout root and passes it to bind, and bind can also
 * take a root inflated elsewhere. bind resolves eleven ids in the same order as the constructor
 * parameters. It returns a holder only if none is missing, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.banner.BannerReverseView;
import common.view.KiwiTextView;

public final class InputGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final BannerReverseView guideBanner;

    @NonNull
    public final ImageView guideLogo;

    @NonNull
    public final ImageView ivFirstDialog;

    @NonNull
    public final ImageView ivSecondDialog;

    @NonNull
    public final KiwiTextView tvGuideTitle;

    @NonNull
    public final KiwiTextView tvMessage;

    @NonNull
    public final KiwiTextView tvNext;

    @NonNull
    public final KiwiTextView tvSkip;

    @NonNull
    public final View viewRedDot;

    private InputGuideBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clSecond,
            @NonNull BannerReverseView guideBanner, @NonNull ImageView guideLogo,
            @NonNull ImageView ivFirstDialog, @NonNull ImageView ivSecondDialog,
            @NonNull KiwiTextView tvGuideTitle, @NonNull KiwiTextView tvMessage,
            @NonNull KiwiTextView tvNext, @NonNull KiwiTextView tvSkip,
            @NonNull View viewRedDot) {
        this.rootView = rootView;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.guideBanner = guideBanner;
        this.guideLogo = guideLogo;
        this.ivFirstDialog = ivFirstDialog;
        this.ivSecondDialog = ivSecondDialog;
        this.tvGuideTitle = tvGuideTitle;
        this.tvMessage = tvMessage;
        this.tvNext = tvNext;
        this.tvSkip = tvSkip;
        this.viewRedDot = viewRedDot;
    }

    @NonNull
    public static InputGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned before each search, so after a break it still names the lookup that
        // returned null. For example, a root missing both tv_next and tv_skip reports tv_next.
        missingId: {
            id = R.id.cl_first;
            ConstraintLayout clFirst = rootView.findViewById(id);
            if (clFirst == null) {
                break missingId;
            }

            id = R.id.cl_second;
            ConstraintLayout clSecond = rootView.findViewById(id);
            if (clSecond == null) {
                break missingId;
            }

            id = R.id.guide_banner;
            // The result is assigned straight to a BannerReverseView local, so a view of another
            // type under this id fails with ClassCastException rather than with the missing-view
            // message.
            BannerReverseView guideBanner = rootView.findViewById(id);
            if (guideBanner == null) {
                break missingId;
            }

            id = R.id.guide_logo;
            ImageView guideLogo = rootView.findViewById(id);
            if (guideLogo == null) {
                break missingId;
            }

            id = R.id.iv_first_dialog;
            ImageView ivFirstDialog = rootView.findViewById(id);
            if (ivFirstDialog == null) {
                break missingId;
            }

            id = R.id.iv_second_dialog;
            ImageView ivSecondDialog = rootView.findViewById(id);
            if (ivSecondDialog == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            KiwiTextView tvGuideTitle = rootView.findViewById(id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.tv_message;
            KiwiTextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_next;
            KiwiTextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            KiwiTextView tvSkip = rootView.findViewById(id);
            if (tvSkip == null) {
                break missingId;
            }

            // viewRedDot is looked up by the splitLine id. Because it is typed as View, it accepts
            // any view found there.
            id = R.id.splitLine;
            View viewRedDot = rootView.findViewById(id);
            if (viewRedDot == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so with a root of another type every child is
            // still looked up before the ClassCastException is thrown.
            return new InputGuideBinding((LinearLayout) rootView, clFirst, clSecond,
                    guideBanner, guideLogo, ivFirstDialog, ivSecondDialog, tvGuideTitle, tvMessage,
                    tvNext, tvSkip, viewRedDot);
        }
        // id here is the first failed lookup, and getResourceName turns it into a readable name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InputGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no container layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of parent. addView then
        // attaches it only when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_input_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
