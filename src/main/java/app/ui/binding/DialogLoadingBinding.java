/*
 * Wraps the dialog_loading layout, a LinearLayout root with a Lottie animation view and a text
 * view, in a holder of final references. Both inflate overloads build the layout and pass its root
 * to bind, which finds each child by id and fails at once if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView progress;
    @NonNull
    public final KiwiTextView tvMessage;

    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView progress, @NonNull KiwiTextView tvMessage) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // id follows each lookup, so the exception names the first view not found: with the
        // progress view present and tvMessage absent, id ends as R.id.tvMessage.
        int id = R.id.myloading_page_progress;
        LottieAnimationView myloadingPageProgress = rootView.findViewById(id);
        if (myloadingPageProgress != null) {
            id = R.id.tvMessage;
            KiwiTextView tvMessage = rootView.findViewById(id);
            if (tvMessage != null) {
                return new DialogLoadingBinding((LinearLayout) rootView, myloadingPageProgress, tvMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so inflate returns the layout root and not the parent;
        // an attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
