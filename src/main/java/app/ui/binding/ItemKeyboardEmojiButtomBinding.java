/*
 * Binds the item_keyboard_emoji_buttom layout: a ConstraintLayout root holding two ImageViews.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ItemKeyboardEmojiButtomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiBottomIv;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBg;

  private ItemKeyboardEmojiButtomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emojiBottomIv, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.emojiBottomIv = emojiBottomIv;
    this.container = container;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardEmojiButtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardEmojiButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_keyboard_emoji_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardEmojiButtomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      // emojiBottomIv maps to the id item_keyboard_emoji_bottom_iv, so a rename in the layout must
      // keep that spelling.
      id = R.id.item_keyboard_emoji_bottom_iv;
      ImageView emojiBottomIv = rootView.findViewById(id);
      if (emojiBottomIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast throws ClassCastException before
      // iv_bg is checked if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      return new ItemKeyboardEmojiButtomBinding((ConstraintLayout) rootView, emojiBottomIv,
          container, ivBg);
    }
    // Example: if the emoji image is found but iv_bg is not, id holds R.id.iv_bg and the message
    // names iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
