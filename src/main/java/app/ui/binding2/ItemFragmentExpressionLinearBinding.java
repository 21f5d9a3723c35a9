/*
 * Binds the item_fragment_expression_linear layout: a ConstraintLayout root holding an icon, four
 * RoundImageView slots, a more button and two KiwiTextView labels. Callers either inflate it,
 * optionally adding it to a parent, or pass an existing root to bind. bind casts the root first,
 * then resolves each child by id in declaration order. It builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException with the resource name of the first
 * id not found.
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

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ItemFragmentExpressionLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundImageView imageFirst;

  @NonNull
  public final RoundImageView imageSecond;

  @NonNull
  public final RoundImageView imageThird;

  @NonNull
  public final RoundImageView imageFourth;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final KiwiTextView tvTitle;

  private ItemFragmentExpressionLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView icon, @NonNull RoundImageView imageFirst,
      @NonNull RoundImageView imageSecond, @NonNull RoundImageView imageThird,
      @NonNull RoundImageView imageFourth, @NonNull ImageView ivMore,
      @NonNull KiwiTextView textView, @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.ivMore = ivMore;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentExpressionLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentExpressionLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_expression_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentExpressionLinearBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_first;
      RoundImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      RoundImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      RoundImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      RoundImageView imageFourth = rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // A literal id is used like the named constants, and it must still resolve to a resource
      // name for the failure message to be built.
      id = 2131297430;
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Taken from the skin.support R class instead of the app's R. The lookup succeeds only if
      // the layout's title view carries this id.
      id = skin.support.R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFragmentExpressionLinearBinding((ConstraintLayout) rootView, layout, icon,
          imageFirst, imageSecond, imageThird, imageFourth, ivMore, textView, tvTitle);
    }
    // id is the last value assigned before the break. For example, if image_third is absent,
    // image_fourth and the later ids are never looked up, and image_third is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
