/*
 * Binds a key-sound list item layout with an icon, a sound name label and a divider. inflate
 * creates the item without attaching it, optionally adds it to a parent, and calls bind. bind
 * finds the three children by ID in that order. It throws a NullPointerException naming the first
 * ID that is not found, so a constructed binding always has all three views.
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

/**
 * item_key_sound_custom_layout 布局的 View Binding 类
 */
public final class ItemKeySoundCustomLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final KiwiTextView soundName;

  @NonNull
  public final View divider;

  private ItemKeySoundCustomLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemKeySoundCustomLayoutBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeySoundCustomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // Passing parent lets the inflater derive the item's layout params from its container while
    // leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.item_key_sound_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeySoundCustomLayoutBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      KiwiTextView soundName = rootView.findViewById(id);
      if (soundName == null) {
        break missingId;
      }

      // divider is bound as a plain View, so any view type with this ID satisfies the lookup.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemKeySoundCustomLayoutBinding((ConstraintLayout) rootView, icon, soundName,
          divider);
    }
    // For example, a layout lacking tv_sound_name breaks after the second lookup, and the
    // exception reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
