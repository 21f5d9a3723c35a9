/*
 * Binds one layout whose ConstraintLayout root holds an icon, a KiwiTextView for a sound name and
 * a divider view. inflate creates the tree and passes it to bind. bind looks up the three children
 * in order and returns a binding only when all are present; otherwise it throws with the resource
 * name of the first missing id.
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

public final class ItemKeySoundActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final KiwiTextView soundName;

  /**
   * Typed as plain View, so any view class carrying the view_divider id passes bind without a cast
   * error.
   */
  @NonNull
  public final View divider;

  private ItemKeySoundActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull KiwiTextView soundName, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.soundName = soundName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeySoundActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeySoundActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching keeps its layout params for the root. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_key_sound_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeySoundActivityLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Order matters for errors: with several views missing, only the earliest of iv_sound_icon,
      // tv_sound_name and view_divider is reported.
      id = R.id.iv_sound_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      KiwiTextView soundName = rootView.findViewById(id);
      if (soundName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new ItemKeySoundActivityLayoutBinding((ConstraintLayout) rootView, icon, soundName,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
