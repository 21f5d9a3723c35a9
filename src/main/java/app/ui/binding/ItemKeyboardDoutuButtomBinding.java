/*
 * Gives typed access to one bottom-bar item: a text view over a background image in a
 * ConstraintLayout. inflate creates the view tree and hands it to bind. bind exposes the root
 * again as container and looks up the two children. If either child is missing it throws naming
 * that id, otherwise it builds the holder.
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

import common.view.KiwiTextView;

/**
 * UI View binding for R.layout.item_keyboard_doutu_buttom.
 */
public final class ItemKeyboardDoutuButtomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KiwiTextView buttomText;

  @NonNull
  public final ImageView bgIcon;

  private ItemKeyboardDoutuButtomBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull KiwiTextView buttomText,
      @NonNull ImageView bgIcon) {
    this.root = root;
    this.container = container;
    this.buttomText = buttomText;
    this.bgIcon = bgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemKeyboardDoutuButtomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the item detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardDoutuButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_keyboard_doutu_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardDoutuButtomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_keyboard_doutu_buttom_tv;
      KiwiTextView buttomText = rootView.findViewById(id);
      if (buttomText == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgIcon = rootView.findViewById(id);
      if (bgIcon == null) {
        break missingId;
      }

      // The root is passed both as the root and as container.
      return new ItemKeyboardDoutuButtomBinding((ConstraintLayout) rootView, container, buttomText,
          bgIcon);
    }
    // Reached only after a break, when id holds the first of the two ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
