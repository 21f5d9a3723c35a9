/*
 * Maps the item_category_bg layout onto typed fields for a title, a progress bar, plain and
 * rounded images and a Lottie animation view. inflate inflates the layout and passes its root to
 * bind. bind looks up seven child views by id and throws for the first one absent. Otherwise it
 * casts the root and builds the binding, exposing the root both through getRoot and through
 * rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ItemCategoryBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Backed by id theme_image, not by an id named after the field, while secondImage comes from
   * second_image.
   */
  @NonNull
  public final RoundImageView firstImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout itemBgLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final KiwiTextView titleView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so rootLayout and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundImageView secondImage;

  /**
   * Parameters follow bind's lookup order, not the field declaration order, and bind passes the
   * views by position. firstImage and secondImage share a type, so swapping them still compiles
   * but binds them the wrong way round.
   */
  private ItemCategoryBgBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull KiwiTextView titleView, @NonNull RelativeLayout itemBgLayout,
      @NonNull ImageView imageView, @NonNull RoundImageView firstImage,
      @NonNull RoundImageView secondImage, @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.itemBgLayout = itemBgLayout;
    this.imageView = imageView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.animationView = animationView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's LayoutParams. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_category_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBgBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // A failed lookup breaks to the throw with id still set to the id just searched, so the error
    // names the first absent view in this order.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      KiwiTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.item_bg_layout;
      RelativeLayout itemBgLayout = rootView.findViewById(id);
      if (itemBgLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.theme_image;
      RoundImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      RoundImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type throws ClassCastException
      // only once all seven ids were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemCategoryBgBinding((ConstraintLayout) rootView, progressBar, titleView,
          itemBgLayout, imageView, firstImage, secondImage, animationView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
