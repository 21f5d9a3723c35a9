/*
 * Gives typed access to R.layout.item_fragment_skin_extra, whose root is a SkinItemCustomView
 * holding images, an ExposureRelativeLayout and two text views. Both inflate overloads inflate
 * without attaching, add the view to the parent only on request, and call bind. bind checks each
 * looked-up child in field order and throws on the first one missing; skinItem is the root itself,
 * taken by a cast part way through those checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.wp.exposure.view.ExposureRelativeLayout;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;
import common.view.SkinItemCustomView;

public final class SkinItemExtraBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as skinItem.
   */
  @NonNull
  private final SkinItemCustomView rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RoundImageView roundImage;

  @NonNull
  public final ExposureRelativeLayout exposureLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final KiwiTextView titleText;

  /**
   * Not a child: bind assigns it the root cast to SkinItemCustomView.
   */
  @NonNull
  public final SkinItemCustomView skinItem;

  @NonNull
  public final KiwiTextView subtitleText;

  /**
   * Private, so every instance comes from bind after the six looked-up children were found.
   */
  private SkinItemExtraBinding(@NonNull SkinItemCustomView rootView, @NonNull ImageView bgImage,
      @NonNull RoundImageView roundImage, @NonNull ExposureRelativeLayout exposureLayout,
      @NonNull ImageView iconImage, @NonNull KiwiTextView titleText,
      @NonNull SkinItemCustomView skinItem, @NonNull KiwiTextView subtitleText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.roundImage = roundImage;
    this.exposureLayout = exposureLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.skinItem = skinItem;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public SkinItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinItemExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinItemExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_fragment_skin_extra, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinItemExtraBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    missingId: {
      // Each typed assignment casts the found view, so a view of the wrong class under an id
      // throws ClassCastException, not the missing-view message.
      ImageView bgImage = rootView.findViewById(2131296734);
      if (bgImage == null) {
        id = 2131296734;
        break missingId;
      }

      // Must be a RoundImageView, while bgImage and iconImage accept any ImageView.
      RoundImageView roundImage = rootView.findViewById(R.id.item_fragment_skin_extra_img);
      if (roundImage == null) {
        id = R.id.item_fragment_skin_extra_img;
        break missingId;
      }

      // Must be an ExposureRelativeLayout; the binding does no more than store it.
      ExposureRelativeLayout exposureLayout = rootView.findViewById(R.id.item_fragment_skin_extra_item);
      if (exposureLayout == null) {
        id = R.id.item_fragment_skin_extra_item;
        break missingId;
      }

      ImageView iconImage = rootView.findViewById(R.id.item_fragment_skin_extra_tip);
      if (iconImage == null) {
        id = R.id.item_fragment_skin_extra_tip;
        break missingId;
      }

      KiwiTextView titleText = rootView.findViewById(R.id.item_fragment_skin_extra_title);
      if (titleText == null) {
        id = R.id.item_fragment_skin_extra_title;
        break missingId;
      }

      // Runs after five lookups, so a root that is not a SkinItemCustomView throws
      // ClassCastException only once those five children exist, and before subtitleText is
      // checked.
      SkinItemCustomView skinItem = (SkinItemCustomView) rootView;

      // Last check; if this view alone is missing, its id is the one reported.
      KiwiTextView subtitleText = rootView.findViewById(2131297448);
      if (subtitleText == null) {
        id = 2131297448;
        break missingId;
      }

      // The root is cast a second time here, so rootView and skinItem hold the same view.
      return new SkinItemExtraBinding((SkinItemCustomView) rootView, bgImage, roundImage,
          exposureLayout, iconImage, titleText, skinItem, subtitleText);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, which
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
