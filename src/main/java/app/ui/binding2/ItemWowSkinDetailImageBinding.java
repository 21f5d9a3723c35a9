/*
 * Binds the skin detail image item layout: a ConstraintLayout root with an ImageView and a divider
 * View. The inflate overloads create and optionally attach the tree, then delegate to bind. bind
 * requires both children and reports the first absent one by resource name in a
 * NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

public final class ItemWowSkinDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerView;

  private ItemWowSkinDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWowSkinDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWowSkinDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to addView so that bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.item_wow_skin_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWowSkinDetailImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_skin_image;
      // If a view with this id is not an ImageView, the generic findViewById assignment throws
      // ClassCastException before the null check.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      // The divider is typed as plain View, so its widget class in the layout can change without
      // breaking this lookup.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast comes last, after both children have been confirmed.
      return new ItemWowSkinDetailImageBinding((ConstraintLayout) rootView, imageView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
