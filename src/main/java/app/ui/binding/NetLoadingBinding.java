/*
 * Wraps a network loading overlay: a ConstraintLayout root with background and empty-state views,
 * an info text and a Lottie progress bar. bind looks up four children in order, throws a
 * NullPointerException naming the first missing id, and uses the root itself as parentContainer.
 * The inflate overloads build the layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class NetLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View because bind stores the lookup uncast, so any view type with this id is
   * accepted. The same holds for loadingviewEmpty.
   */
  @NonNull
  public final View loadingviewBg;

  @NonNull
  public final View loadingviewEmpty;

  @NonNull
  public final KiwiTextView loadingviewInfo;

  /**
   * This field is not looked up by id: bind assigns the root here, so parentContainer and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final LottieAnimationView loadingviewProgressbar;

  private NetLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingviewBg,
      @NonNull View loadingviewEmpty, @NonNull KiwiTextView loadingviewInfo,
      @NonNull ConstraintLayout parentContainer,
      @NonNull LottieAnimationView loadingviewProgressbar) {
    this.rootView = rootView;
    this.loadingviewBg = loadingviewBg;
    this.loadingviewEmpty = loadingviewEmpty;
    this.loadingviewInfo = loadingviewInfo;
    this.parentContainer = parentContainer;
    this.loadingviewProgressbar = loadingviewProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and false keeps the new root as the return value. A
    // true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_net_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingview_bg;
      View loadingviewBg = rootView.findViewById(id);
      if (loadingviewBg == null) {
        break missingId;
      }

      id = R.id.loadingview_empty;
      View loadingviewEmpty = rootView.findViewById(id);
      if (loadingviewEmpty == null) {
        break missingId;
      }

      id = R.id.loadingview_info;
      KiwiTextView loadingviewInfo = (KiwiTextView) rootView.findViewById(id);
      if (loadingviewInfo == null) {
        break missingId;
      }

      // This needs no null check since it is the root. The cast runs after three lookups, though,
      // so with a wrong root type and a missing loadingview_bg, the missing-id error is thrown
      // rather than ClassCastException.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.loadingview_progressbar;
      LottieAnimationView loadingviewProgressbar = (LottieAnimationView) rootView.findViewById(id);
      if (loadingviewProgressbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: root, background, empty, info, container,
      // progress bar. The root is cast again for the first argument, so it and parentContainer are
      // the same view.
      return new NetLoadingBinding((ConstraintLayout) rootView, loadingviewBg, loadingviewEmpty,
          loadingviewInfo, parentContainer, loadingviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
