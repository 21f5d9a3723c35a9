/*
 * Binds the item_fragment_mine_skin layout: a ConstraintLayout root with a label, an ImageView, a
 * RoundImageView, a RelativeLayout container and a second label. bind resolves those five children
 * by id in order, then reuses the root as vectorLayout2. Only a full set of views produces a
 * binding; the first absent id is reported by name in a NullPointerException. inflate always goes
 * through bind, so inflated and bound instances behave the same.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ItemMineSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView textFirst;

  @NonNull
  public final ImageView vector;

  @NonNull
  public final RoundImageView vector2;

  /**
   * Found through item_fragment_mine_skin_iv_layout, not through an id named after the field.
   */
  @NonNull
  public final RelativeLayout vectorLayout;

  @NonNull
  public final KiwiTextView vectorText;

  /**
   * The root itself, so getRoot and this field return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vectorLayout2;

  private ItemMineSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView textFirst, @NonNull ImageView vector,
      @NonNull RoundImageView vector2, @NonNull RelativeLayout vectorLayout,
      @NonNull KiwiTextView vectorText, @NonNull ConstraintLayout vectorLayout2) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.vector = vector;
    this.vector2 = vector2;
    this.vectorLayout = vectorLayout;
    this.vectorText = vectorText;
    this.vectorLayout2 = vectorLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so passing a parent only shapes the root's layout params. A
    // true attachToParent requires a parent.
    View root = inflater.inflate(R.layout.item_fragment_mine_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineSkinBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = 2131296734;
      KiwiTextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131296808;
      ImageView vector = rootView.findViewById(id);
      if (vector == null) {
        break missingId;
      }

      id = R.id.vector2;
      RoundImageView vector2 = rootView.findViewById(id);
      if (vector2 == null) {
        break missingId;
      }

      id = R.id.item_fragment_mine_skin_iv_layout;
      RelativeLayout vectorLayout = rootView.findViewById(id);
      if (vectorLayout == null) {
        break missingId;
      }

      id = 2131296811;
      KiwiTextView vectorText = rootView.findViewById(id);
      if (vectorText == null) {
        break missingId;
      }

      // Cast after all the lookups, so an absent child is reported before a wrongly typed root
      // would throw ClassCastException.
      ConstraintLayout vectorLayout2 = (ConstraintLayout) rootView;

      return new ItemMineSkinBinding((ConstraintLayout) rootView, textFirst, vector, vector2,
          vectorLayout, vectorText, vectorLayout2);
    }
    // For example, if vector2 is absent, the layout and text lookups after it are skipped, and
    // vector2's resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
