/*
 * Maps the dialog_cur_keyboard_feel layout onto typed fields for an edit text, an icon and an
 * options container. inflate inflates the layout and passes its root to bind. bind casts that root
 * to ConstraintLayout and looks up the three child views by id. It throws for the first one absent
 * and otherwise stores them together with the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiEditText;

public final class DialogCurKeyboardFeelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root into this field instead of looking it up by id,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final KiwiEditText editText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout optionsLayout;

  private DialogCurKeyboardFeelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull KiwiEditText editText,
      @NonNull ImageView iconImage, @NonNull LinearLayout optionsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.iconImage = iconImage;
    this.optionsLayout = optionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurKeyboardFeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurKeyboardFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cur_keyboard_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurKeyboardFeelBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // The root cast just above runs before any lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.edit_text;
      KiwiEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      // The root is passed twice, once directly and once through contentLayout, so getRoot and
      // contentLayout return the same view.
      return new DialogCurKeyboardFeelBinding((ConstraintLayout) rootView, contentLayout, editText,
          iconImage, optionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
