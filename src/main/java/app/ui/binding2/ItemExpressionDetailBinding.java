/*
 * Binds the expression detail item layout: a ConstraintLayout root with two RoundImageViews, plus
 * the root exposed again as contentLayout. bind looks up the first image, casts the root, then
 * looks up the second image. A missing image ends the labeled block and leads to a
 * NullPointerException naming that image's id.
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

public final class ItemExpressionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundImageView secondImageView;

  private ItemExpressionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull RoundImageView secondImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached. Callers that pass attachToParent true must also pass a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_expression_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first image uses a raw integer id while the second uses R.id.second_imageView. Both
      // must exist, or bind throws.
      id = 2131296796;
      RoundImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A wrong root type therefore throws
      // ClassCastException after the first image is found but before the second is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.second_imageView;
      RoundImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      return new ItemExpressionDetailBinding((ConstraintLayout) rootView, imageView, contentLayout,
          secondImageView);
    }
    // If neither image exists, only the first image's id is reported, because the block exits at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
