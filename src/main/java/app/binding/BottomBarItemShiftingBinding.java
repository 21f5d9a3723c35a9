/*
 * Gives typed access to the icon, title and spacer of a shifting-style bottom-bar item layout.
 * inflate places the layout's views into the given parent and binds that parent, which becomes the
 * binding's root. bind checks the three ids in order: icon, title, spacer. It builds the binding
 * only if all are present, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.view.KiwiTextView;

import java.util.Objects;

/**
 * A view binding class for the layout {@code base_bb_bottom_bar_item_shifting.xml}.
 */
public final class BottomBarItemShiftingBinding implements ViewBinding {
  /**
   * Either the view passed to bind or, after inflate, the parent that now holds the item's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final KiwiTextView title;

  /**
   * An androidx Space view. It is required like the other fields, so a layout without it cannot be
   * bound.
   */
  @NonNull
  public final Space spacer;

  private BottomBarItemShiftingBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull KiwiTextView title, @NonNull Space spacer) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemShiftingBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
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

      // The spacer is checked last. A layout lacking both title and spacer reports the title.
      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      return new BottomBarItemShiftingBinding(rootView, icon, title, spacer);
    }
    // id holds whichever lookup broke out of the block, and getResourceName makes it
    // human-readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomBarItemShiftingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches straight to parent, so a null parent is refused here with
    // the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.base_bb_bottom_bar_item_shifting, parent);
    return bind(parent);
  }
}
