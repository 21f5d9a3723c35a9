/*
 * Gives typed access to the icon and title views of a fixed-style bottom-bar item layout. inflate
 * adds the layout's views under the given parent and binds that parent, so the parent is the
 * binding's root. bind looks up the icon, then the title. It returns the binding only when both
 * exist, and otherwise throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.view.KiwiTextView;

import java.util.Objects;

/**
 * A view binding class for the layout {@code base_bb_bottom_bar_item_fixed.xml}.
 */
public final class BottomBarItemFixedBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the caller's parent, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final KiwiTextView title;

  private BottomBarItemFixedBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull KiwiTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemFixedBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent the error names
      // base_bb_bottom_bar_icon.
      id = R.id.base_bb_bottom_bar_icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.base_bb_bottom_bar_title;
      KiwiTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BottomBarItemFixedBinding(rootView, icon, title);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomBarItemFixedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflater attaches directly to parent here, so a null parent is rejected with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.base_bb_bottom_bar_item_fixed, parent);
    return bind(parent);
  }
}
