/*
 * Binds a single item layout made of an icon, a text label, an ad-tip label and an
 * exposure-tracking container, and exposes them as typed fields. inflate creates the tree and
 * delegates to bind, which checks the four children in order and then builds the binding. The root
 * itself must be a ConstraintLayout.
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
import com.wp.exposure.view.ExposureRelativeLayout;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ExtraEmojiThinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView adTipText;

  @NonNull
  public final ExposureRelativeLayout exposureLayout;

  @NonNull
  public final RoundImageView emojiThinkIcon;

  @NonNull
  public final KiwiTextView emojiThinkText;

  /**
   * Private; bind is the only caller, so no field is ever null.
   */
  private ExtraEmojiThinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView adTipText, @NonNull ExposureRelativeLayout exposureLayout,
      @NonNull RoundImageView emojiThinkIcon, @NonNull KiwiTextView emojiThinkText) {
    this.rootView = rootView;
    this.adTipText = adTipText;
    this.exposureLayout = exposureLayout;
    this.emojiThinkIcon = emojiThinkIcon;
    this.emojiThinkText = emojiThinkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraEmojiThinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraEmojiThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // the parent; a parent is still needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_extra_emoji_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraEmojiThinkBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btv_ad_tip, item_exposure, item_extra_emoji_think_iv,
    // item_extra_emoji_think_tv, and the first missing one decides which ID the exception reports.
    missingId: {
      id = R.id.btv_ad_tip;
      KiwiTextView adTipText = rootView.findViewById(id);
      if (adTipText == null) {
        break missingId;
      }

      id = R.id.item_exposure;
      // ExposureRelativeLayout comes from an external library; the assignment casts the found
      // view, so a differently typed view with this ID fails with ClassCastException.
      ExposureRelativeLayout exposureLayout = rootView.findViewById(id);
      if (exposureLayout == null) {
        break missingId;
      }

      id = R.id.item_extra_emoji_think_iv;
      RoundImageView emojiThinkIcon = rootView.findViewById(id);
      if (emojiThinkIcon == null) {
        break missingId;
      }

      id = R.id.item_extra_emoji_think_tv;
      KiwiTextView emojiThinkText = rootView.findViewById(id);
      if (emojiThinkText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ExtraEmojiThinkBinding((ConstraintLayout) rootView, adTipText, exposureLayout,
          emojiThinkIcon, emojiThinkText);
    }
    // getResourceName yields package:id/name, for example ending in id/btv_ad_tip when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
