/*
 * Binds a header layout with an info text and a title text to typed fields. Both inflate methods
 * end in bind, which looks up the two views, fails with a NullPointerException naming the first
 * missing one, and otherwise casts the root and builds the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class FontTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView infoText;

  @NonNull
  public final KiwiTextView titleText;

  /**
   * Called only from bind once both lookups have returned non-null views.
   */
  private FontTypeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull KiwiTextView infoText,
      @NonNull KiwiTextView titleText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters; attaching is left to addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_activitiy_font_type_headerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontTypeHeaderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // The info id comes from the app's R and the title id from the other imported resource class;
    // the info lookup runs first, so it is the one reported if both are missing.
    missingId: {
      id = R.id.tv_info;
      KiwiTextView infoText = rootView.findViewById(R.id.tv_info);
      if (infoText == null) {
        break missingId;
      }

      id = skin.support.R.id.tv_title;
      KiwiTextView titleText = rootView.findViewById(skin.support.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FontTypeHeaderBinding((ConstraintLayout) rootView, infoText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
