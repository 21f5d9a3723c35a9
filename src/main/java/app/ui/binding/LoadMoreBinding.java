/*
 * Holds typed references to the load-more footer views: end, fail, empty and loading states, a
 * Lottie progress animation and two text views, all under a FrameLayout root. bind checks seven
 * ids in a fixed order and throws, naming the first absent one. It builds the instance only when
 * all seven are found, so no field is null afterwards. The inflate overloads create the layout and
 * finish in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  /**
   * Kept as a plain View because bind stores the lookup result uncast, so any view type under this
   * id is accepted.
   */
  @NonNull
  public final View loadingEmpty;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LottieAnimationView loadingProgress;

  @NonNull
  public final KiwiTextView noMoreText;

  @NonNull
  public final KiwiTextView promptText;

  private LoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadEndView,
      @NonNull FrameLayout loadFailView, @NonNull View loadingEmpty,
      @NonNull LinearLayout loadingView, @NonNull LottieAnimationView loadingProgress,
      @NonNull KiwiTextView noMoreText, @NonNull KiwiTextView promptText) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingEmpty = loadingEmpty;
    this.loadingView = loadingView;
    this.loadingProgress = loadingProgress;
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
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. false keeps the inflated root as the return value, and
    // it is added by hand below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in this order: end view, fail view, empty, loading view, progress, no-more
    // text, prompt text. For example, if both tv_nomore and tv_prompt are missing, only tv_nomore
    // is reported.
    missingId: {
      id = R.id.load_more_load_end_view;
      // The cast is applied before the null check. Casting null succeeds, so a missing view
      // reaches the break, while a view of the wrong type throws ClassCastException at once.
      FrameLayout loadEndView = (FrameLayout) rootView.findViewById(id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = (FrameLayout) rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_empty;
      // Unlike the other lookups, this one has no cast, so it can fail only by being absent.
      View loadingEmpty = rootView.findViewById(id);
      if (loadingEmpty == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LottieAnimationView loadingProgress = (LottieAnimationView) rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_nomore;
      KiwiTextView noMoreText = (KiwiTextView) rootView.findViewById(id);
      if (noMoreText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      KiwiTextView promptText = (KiwiTextView) rootView.findViewById(id);
      if (promptText == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a FrameLayout
      // passes every check above before failing with ClassCastException.
      return new LoadMoreBinding((FrameLayout) rootView, loadEndView, loadFailView, loadingEmpty,
          loadingView, loadingProgress, noMoreText, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
