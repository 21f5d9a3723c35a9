/*
 * Wraps the refresh header layout, a ConstraintLayout root holding one LottieAnimationView.
 * inflate builds it from layout_refresh_head and passes the root to bind. bind finds lav_refresh
 * or throws a NullPointerException naming that id.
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

public final class RefreshHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView refreshAnimation;

  private RefreshHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView refreshAnimation) {
    this.rootView = rootView;
    this.refreshAnimation = refreshAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. false keeps the inflated root as the result for bind,
    // and attaching is done by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lav_refresh;
      // Casting a null result succeeds, so a missing view reaches the break, while a view of
      // another type under this id throws ClassCastException here.
      LottieAnimationView refreshAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (refreshAnimation == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root that is not a ConstraintLayout passes
      // the check above and throws ClassCastException here.
      return new RefreshHeadBinding((ConstraintLayout) rootView, refreshAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
