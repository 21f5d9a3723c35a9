/*
 * Holds the animation view and text label of a loading layout whose root is a ConstraintLayout.
 * inflate creates the view tree and passes it to bind, which finds both children by id and returns
 * the holder. If either child is absent, bind throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final KiwiTextView textView;

    private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView,
            @NonNull KiwiTextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView = textView;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // animationView is checked before textView, so if both are absent the message names
        // animationView.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.textView;
            KiwiTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root cast runs after both lookups, so a root that is not a ConstraintLayout
            // causes a ClassCastException only when both children exist.
            return new LoadingBinding((ConstraintLayout) rootView, animationView, textView);
        }
        // getResourceName converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root. addView then
        // attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ll_loading, parent, false);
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
