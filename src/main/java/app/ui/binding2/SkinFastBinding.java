/*
 * Gives typed access to R.layout.item_fragment_skin_fast: a ConstraintLayout root with two rounded
 * images and one badge image. Both inflate overloads end in bind, which checks the three children
 * in order and throws on the first one missing.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class SkinFastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView primaryImage;

  @NonNull
  public final QMUIRadiusImageView secondaryImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Private, so every instance comes from bind after all three children were found.
   */
  private SkinFastBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView primaryImage, @NonNull QMUIRadiusImageView secondaryImage,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_fragment_skin_fast, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinFastBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is primaryImage, secondaryImage, badgeImage; if several are missing, only the first
      // one's id reaches the message.
      QMUIRadiusImageView primaryImage = rootView.findViewById(R.id.item_fragment_skin_fast_bg);
      if (primaryImage == null) {
        id = R.id.item_fragment_skin_fast_bg;
        break missingId;
      }

      // Typed as QMUIRadiusImageView, so a view of another class under this id throws
      // ClassCastException instead of the missing-view message.
      QMUIRadiusImageView secondaryImage = rootView.findViewById(R.id.item_fragment_skin_fast_img);
      if (secondaryImage == null) {
        id = R.id.item_fragment_skin_fast_img;
        break missingId;
      }

      ImageView badgeImage = rootView.findViewById(R.id.item_fragment_skin_fast_tip);
      if (badgeImage == null) {
        id = R.id.item_fragment_skin_fast_tip;
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces only
      // when no child is missing.
      return new SkinFastBinding((ConstraintLayout) rootView, primaryImage, secondaryImage,
          badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
