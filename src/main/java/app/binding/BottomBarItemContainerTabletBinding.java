/*
 * Gives typed access to the four required child views of the tablet bottom-bar item container
 * layout. inflate adds the layout's views under the given parent and binds that parent, so getRoot
 * returns the parent rather than a newly created view. bind finds the overlay, item container,
 * outer container and shadow by id in that order. It either returns the immutable binding or
 * throws a NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import common.support.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code base_bb_bottom_bar_item_container_tablet.xml}.
 */
public final class BottomBarItemContainerTabletBinding implements ViewBinding {
  /**
   * Either the view handed to bind or, through inflate, the parent that received the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final FrameLayout outerContainer;

  @NonNull
  public final View shadow;

  private BottomBarItemContainerTabletBinding(@NonNull View rootView,
      @NonNull View backgroundOverlay, @NonNull LinearLayout itemContainer,
      @NonNull FrameLayout outerContainer, @NonNull View shadow) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.itemContainer = itemContainer;
    this.outerContainer = outerContainer;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemContainerTabletBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // These three lookups use the same ids as BottomBarItemContainerBinding, so code written
      // against those fields works with this binding too.
      id = R.id.base_bb_bottom_bar_background_overlay;
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.base_bb_bottom_bar_item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.base_bb_bottom_bar_outer_container;
      FrameLayout outerContainer = rootView.findViewById(id);
      if (outerContainer == null) {
        break missingId;
      }

      // The shadow is the only view this tablet binding adds, and it is checked last. A layout
      // missing both the item container and the shadow is therefore reported as missing the item
      // container.
      id = R.id.base_bb_bottom_bar_shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      return new BottomBarItemContainerTabletBinding(rootView, backgroundOverlay, itemContainer,
          outerContainer, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomBarItemContainerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are inflated straight into parent, so a null parent is rejected up front
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.base_bb_bottom_bar_item_container_tablet, parent);
    return bind(parent);
  }
}
