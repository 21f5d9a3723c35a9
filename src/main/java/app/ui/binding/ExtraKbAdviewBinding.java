/*
 * Binds a small layout with a ConstraintLayout root and two ImageViews. inflate creates the tree
 * and calls bind, which requires both ImageViews to exist and otherwise throws an error carrying
 * the missing view's resource name. The references are stored once in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class ExtraKbAdviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAdView;

  private ExtraKbAdviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivAdView) {
    this.rootView = rootView;
    this.ivAdClose = ivAdClose;
    this.ivAdView = ivAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraKbAdviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraKbAdviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.extra_kb_adview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraKbAdviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_ad_close;
      // A view with this id that is not an ImageView throws ClassCastException, not the missing-id
      // error.
      ImageView ivAdClose = (ImageView) rootView.findViewById(id);
      if (ivAdClose == null) {
        break missingId;
      }

      // Reached only after iv_ad_close was found, so a failure here always reports iv_ad_view.
      id = R.id.iv_ad_view;
      ImageView ivAdView = (ImageView) rootView.findViewById(id);
      if (ivAdView == null) {
        break missingId;
      }

      return new ExtraKbAdviewBinding((ConstraintLayout) rootView, ivAdClose, ivAdView);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
