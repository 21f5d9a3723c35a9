/*
 * Gives typed access to the three required child views of a bottom-bar item container layout, so
 * callers do not repeat lookups. inflate adds the layout's views under the given parent and then
 * passes that parent to bind, so the parent becomes the binding's root. bind finds each child by
 * id in a fixed order. It then either builds the immutable binding or throws a
 * NullPointerException naming the first view it could not find.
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
 * A view binding class for the layout {@code base_bb_bottom_bar_item_container.xml}.
 */
public final class BottomBarItemContainerBinding implements ViewBinding {
  /**
   * Either the view passed to bind or, when created through inflate, the parent that the layout's
   * views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final FrameLayout outerContainer;

  private BottomBarItemContainerBinding(@NonNull View rootView,
      @NonNull View backgroundOverlay, @NonNull LinearLayout itemContainer,
      @NonNull FrameLayout outerContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.itemContainer = itemContainer;
    this.outerContainer = outerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemContainerBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // Lookups run in constructor order, so the first absent id wins. If both the overlay and the
      // outer container are missing, the overlay is reported.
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

      return new BottomBarItemContainerBinding(rootView, backgroundOverlay, itemContainer,
          outerContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // text names the view instead of giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomBarItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate call attaches the inflated views directly to parent, so a parent is
    // required. A null fails here with the message "parent" instead of somewhere inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.base_bb_bottom_bar_item_container, parent);
    return bind(parent);
  }
}
