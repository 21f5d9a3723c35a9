/*
 * Binds the base activity layout: a LinearLayout root, also exposed as contentLayout, holding a
 * FrameLayout and a BaseLoadingView found by id. inflate builds the tree and calls bind, which
 * looks the two children up in a fixed order and either builds the binding or throws naming the
 * first id it could not find. The fields are final, so the views are never looked up again.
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

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

public final class BaseActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseActivityFramelayout;

  @NonNull
  public final BaseLoadingView baseActivityLoadingview;

  @NonNull
  public final LinearLayout contentLayout;

  private BaseActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseActivityFramelayout,
      @NonNull BaseLoadingView baseActivityLoadingview, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.baseActivityFramelayout = baseActivityFramelayout;
    this.baseActivityLoadingview = baseActivityLoadingview;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and its XML layout params are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below only if attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.base_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById searches the root itself and all its descendants, returning null when nothing
      // carries the id.
      id = R.id.base_activity_framelayout;
      FrameLayout baseActivityFramelayout = (FrameLayout) rootView.findViewById(id);
      if (baseActivityFramelayout == null) {
        break missingId;
      }

      id = R.id.base_activity_loadingview;
      // The cast assumes the view with this id is a BaseLoadingView; another type throws
      // ClassCastException instead of taking the missing-id path.
      BaseLoadingView baseActivityLoadingview = (BaseLoadingView) rootView.findViewById(id);
      if (baseActivityLoadingview == null) {
        break missingId;
      }

      // The content layout is the root, so this step changes no id and cannot break out.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new BaseActivityLayoutBinding((LinearLayout) rootView, baseActivityFramelayout,
          baseActivityLoadingview, contentLayout);
    }
    // Reached only by a break, so id is the first missing one in lookup order; e.g. if both
    // children are absent, the message names base_activity_framelayout because the checks stop
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
