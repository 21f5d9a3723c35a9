/*
 * Maps the item_translate_languae_choose layout onto typed fields for a language label and an
 * icon, with the root itself also exposed as contentLayout. inflate inflates the layout and passes
 * its root to bind. bind casts the root and looks up the two child views by id. It throws for the
 * first one absent and otherwise builds the binding.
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

public final class ItemTranslateLanguaeChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root into this field, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Backed by id choose_image, not by an id named after the field.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final KiwiTextView languageText;

  private ItemTranslateLanguaeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull KiwiTextView languageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateLanguaeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateLanguaeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_translate_languae_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateLanguaeChooseBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // The root cast above runs first, so a root that is not a ConstraintLayout throws
    // ClassCastException before either id is checked.
    missingId: {
      id = R.id.choose_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.language_text;
      KiwiTextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      return new ItemTranslateLanguaeChooseBinding((ConstraintLayout) rootView, contentLayout,
          iconImage, languageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
