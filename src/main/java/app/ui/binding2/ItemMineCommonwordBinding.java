/*
 * Binds the item_fragment_mine_commonword layout, a ConstraintLayout root with two KiwiTextView
 * labels and an ImageView. inflate builds the tree and defers to bind, which looks up the three
 * children by id, reuses the root as vectorLayout and throws a NullPointerException naming the
 * first id it could not find.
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

import common.view.KiwiTextView;

public final class ItemMineCommonwordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView textFirst;

  @NonNull
  public final ImageView vector;

  /**
   * Not a child view: bind stores the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout vectorLayout;

  @NonNull
  public final KiwiTextView vectorText;

  private ItemMineCommonwordBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView textFirst, @NonNull ImageView vector,
      @NonNull ConstraintLayout vectorLayout, @NonNull KiwiTextView vectorText) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.vector = vector;
    this.vectorLayout = vectorLayout;
    this.vectorText = vectorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCommonwordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCommonwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_mine_commonword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCommonwordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = 2131296804;
      KiwiTextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131296805;
      ImageView vector = rootView.findViewById(id);
      if (vector == null) {
        break missingId;
      }

      // Placed after two successful lookups, so a root of the wrong type is noticed only once the
      // text and image children have been found.
      ConstraintLayout vectorLayout = (ConstraintLayout) rootView;

      id = 2131296807;
      KiwiTextView vectorText = rootView.findViewById(id);
      if (vectorText == null) {
        break missingId;
      }

      return new ItemMineCommonwordBinding((ConstraintLayout) rootView, textFirst, vector,
          vectorLayout, vectorText);
    }
    // For example, if the first lookup fails, id still holds that first literal, and the message
    // names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
