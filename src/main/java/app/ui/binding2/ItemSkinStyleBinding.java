/*
 * Maps the item_skin_style layout onto a single rounded skin image field plus its ConstraintLayout
 * root. inflate inflates the layout and hands its root to bind, which looks the image up by id and
 * throws if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;

public final class ItemSkinStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView skinImage;

  private ItemSkinStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView skinImage) {
    this.rootView = rootView;
    this.skinImage = skinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_skin_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinStyleBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.skin_image;
      RoundImageView skinImage = rootView.findViewById(id);
      if (skinImage == null) {
        break missingId;
      }

      // The root cast runs only after skin_image was found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemSkinStyleBinding((ConstraintLayout) rootView, skinImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
