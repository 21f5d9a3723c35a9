/*
 * Maps the item_category_theme layout onto typed fields for a title, a subtitle, a rounded theme
 * image and its container. inflate inflates the layout and passes its root to bind. bind looks up
 * the child views by id and throws for the first one absent. Otherwise it builds the binding, with
 * the root serving both as the root view and as itemLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ItemCategoryThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind passes its cast root view for both rootView and this field.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final KiwiTextView subtitleText;

  @NonNull
  public final RelativeLayout themeLayout;

  @NonNull
  public final RoundImageView themeImage;

  @NonNull
  public final KiwiTextView titleText;

  private ItemCategoryThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView subtitleText, @NonNull RelativeLayout themeLayout,
      @NonNull RoundImageView themeImage, @NonNull ConstraintLayout itemLayout,
      @NonNull KiwiTextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.themeLayout = themeLayout;
    this.themeImage = themeImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryThemeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.subtitle_text;
      KiwiTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_theme_layout;
      RelativeLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.theme_image;
      RoundImageView themeImage = rootView.findViewById(id);
      if (themeImage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before title_text is checked, even if title_text is missing.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      KiwiTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // itemLayout fills both the root and itemLayout parameters, so the constructor receives the
      // cast value twice and both fields refer to one object.
      return new ItemCategoryThemeBinding(itemLayout, subtitleText, themeLayout, themeImage,
          itemLayout, titleText);
    }
    // id still holds the last id searched, so the message names the first missing view. title_text
    // can only be reported after the three earlier lookups and the cast have all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
