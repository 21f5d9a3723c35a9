/*
 * Inflates or wraps the item_keybroad_emoji_normal layout and resolves its single child, tv_emoji,
 * into a typed final field. The one-argument inflate delegates to the three-argument one, which
 * ends in bind. Bind checks that the child exists and casts the root to ConstraintLayout, so a
 * constructed binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView tvEmoji;

  private EmojiItemBinding(@NonNull ConstraintLayout rootView, @NonNull KiwiTextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets a non-null parent supply layout params
    // while keeping the attach step explicit; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_keybroad_emoji_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.tv_emoji;
      KiwiTextView tvEmoji = (KiwiTextView) rootView.findViewById(id);
      if (tvEmoji == null) {
        break missingId;
      }

      return new EmojiItemBinding((ConstraintLayout) rootView, tvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
