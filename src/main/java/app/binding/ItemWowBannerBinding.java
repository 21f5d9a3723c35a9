/*
 * Gives typed access to the two rounded image views of a banner item layout whose root must be a
 * RelativeLayout. inflate creates the root detached, adds it to a parent only when asked, and
 * passes it to bind. bind looks up riv_bitmap, then riv_gif. It casts the root and returns the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.support.widget.RoundImageView;

/**
 * Holds both image views side by side, one bound to riv_bitmap and one to riv_gif. They are
 * separate views with separate ids.
 */
public final class ItemWowBannerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns the concrete layout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView bitmapImage;

  @NonNull
  public final RoundImageView gifImage;

  private ItemWowBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView bitmapImage, @NonNull RoundImageView gifImage) {
    this.rootView = rootView;
    this.bitmapImage = bitmapImage;
    this.gifImage = gifImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the inflater cannot derive its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params derived from parent. The add
    // below happens only when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wow_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWowBannerBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // The bitmap view is checked first, so if both views are missing the error names riv_bitmap.
      id = R.id.riv_bitmap;
      RoundImageView bitmapImage = rootView.findViewById(id);
      if (bitmapImage == null) {
        break missingId;
      }

      id = R.id.riv_gif;
      RoundImageView gifImage = rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      // The cast runs after both lookups. A root of another type that holds both views fails with
      // ClassCastException.
      return new ItemWowBannerBinding((RelativeLayout) rootView, bitmapImage, gifImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
