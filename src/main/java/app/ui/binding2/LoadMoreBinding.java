/*
 * Gives typed access to the income_load_more_view layout: end, fail and loading containers, a
 * Lottie loading animation, a loading label, a no-more label and a prompt label, all under a
 * FrameLayout root. inflate builds the layout and hands its root to bind. bind fetches the seven
 * children in a nested chain, returning the binding only when all seven exist. Otherwise it throws
 * a NullPointerException naming the first one missing. Most IDs come from skin.support.R, the
 * imported R class, so the layout must use that library's resource IDs for those views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import common.view.KiwiTextView;

import skin.support.R;

public final class LoadMoreBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout loadEndView;
    @NonNull
    public final FrameLayout loadFailView;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final LottieAnimationView loadingProgress;
    @NonNull
    public final KiwiTextView loadingText;
    @NonNull
    public final KiwiTextView noMoreText;
    @NonNull
    public final KiwiTextView promptText;
    private LoadMoreBinding(@NonNull FrameLayout rootView,
                            @NonNull FrameLayout loadEndView, @NonNull FrameLayout loadFailView,
                            @NonNull LinearLayout loadingView,
                            @NonNull LottieAnimationView loadingProgress,
                            @NonNull KiwiTextView loadingText,
                            @NonNull KiwiTextView noMoreText,
                            @NonNull KiwiTextView promptText) {
        this.rootView = rootView;
        this.loadEndView = loadEndView;
        this.loadFailView = loadFailView;
        this.loadingView = loadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.noMoreText = noMoreText;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified app R because the plain R in this file
        // is skin.support.R. attachToRoot is false so that the inflated root is returned;
        // attaching happens below only on request.
        View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.income_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order: load_more_load_end_view, load_more_load_fail_view, load_more_loading_view,
        // loading_progress, loading_text, tv_nomore, tv_prompt. id is reassigned before each one,
        // so a null leaves it holding the ID to report.
        missingId:
        {
            id = R.id.load_more_load_end_view;
            FrameLayout loadEndView = rootView.findViewById(id);
            if (loadEndView != null) {
                id = R.id.load_more_load_fail_view;
                FrameLayout loadFailView = rootView.findViewById(id);
                if (loadFailView != null) {
                    id = R.id.load_more_loading_view;
                    LinearLayout loadingView = rootView.findViewById(id);
                    if (loadingView != null) {
                        id = R.id.loading_progress;
                        LottieAnimationView loadingProgress = rootView.findViewById(id);
                        if (loadingProgress != null) {
                            id = R.id.loading_text;
                            KiwiTextView loadingText = rootView.findViewById(id);
                            if (loadingText != null) {
                                // This is the only child whose ID comes from the app's R. It is
                                // the same tv_nomore entry FontTypeFootBinding uses, while every
                                // other child here uses skin.support.R.
                                id = com.draviria.universal.keyboard.R.id.tv_nomore;
                                KiwiTextView noMoreText = rootView.findViewById(id);
                                if (noMoreText != null) {
                                    id = R.id.tv_prompt;
                                    KiwiTextView promptText = rootView.findViewById(id);
                                    if (promptText != null) {
                                        // The root must be a FrameLayout. Another root type throws
                                        // ClassCastException once all seven children are found.
                                        return new LoadMoreBinding((FrameLayout) rootView,
                                                loadEndView, loadFailView, loadingView, loadingProgress,
                                                loadingText, noMoreText, promptText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name, so the message shows which of
        // the two R classes the missing ID belongs to.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
