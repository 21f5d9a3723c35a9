/*
 * Inflates or wraps the item_keybroad_emoji_title layout, whose root must be a LinearLayout, and
 * resolves tv_title_tv and v_top_empty into typed final fields. Both inflate overloads end in
 * bind, which looks the children up in that order and throws on the first one missing, so a
 * constructed binding holds only non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class EmojiTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KiwiTextView tvTitle;

  @NonNull
  public final View vTopEmpty;

  private EmojiTitleItemBinding(@NonNull LinearLayout rootView, @NonNull KiwiTextView tvTitle,
      @NonNull View vTopEmpty) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vTopEmpty = vTopEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keybroad_emoji_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiTitleItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // The id searched here is tv_title_tv, not tv_title; a layout exposing only tv_title fails
      // this lookup with a message naming tv_title_tv.
      id = R.id.tv_title_tv;
      KiwiTextView tvTitle = (KiwiTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top_empty;
      // No cast is applied, so any view type under v_top_empty satisfies the lookup; callers get
      // only View methods without casting.
      View vTopEmpty = rootView.findViewById(id);
      if (vTopEmpty == null) {
        break missingId;
      }

      return new EmojiTitleItemBinding((LinearLayout) rootView, tvTitle, vTopEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
