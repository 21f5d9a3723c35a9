/*
 * Gives typed access to one key-sound list row: a selection icon, a name text view and a divider
 * view under a ConstraintLayout root. inflate builds the row, optionally attaching it to a parent,
 * then bind looks up the three children. bind throws naming the first missing one, and otherwise
 * wraps them in the holder.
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
 * UI View binding for R.layout.item_key_sound_layout.
 */
public final class ItemKeySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final KiwiTextView soundNameText;

  /**
   * Held as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View divider;

  private ItemKeySoundBinding(@NonNull ConstraintLayout root, @NonNull ImageView selectIcon,
      @NonNull KiwiTextView soundNameText, @NonNull View divider) {
    this.root = root;
    this.selectIcon = selectIcon;
    this.soundNameText = soundNameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemKeySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens below.
    View root = inflater.inflate(R.layout.item_key_sound_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and no parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeySoundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id keeps the last one tried, so a failure reports that id.
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      KiwiTextView soundNameText = rootView.findViewById(id);
      if (soundNameText == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemKeySoundBinding((ConstraintLayout) rootView, selectIcon, soundNameText,
          divider);
    }
    // The name is derived from the id kept in id, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
