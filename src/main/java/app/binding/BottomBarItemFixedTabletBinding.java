/*
 * Binds the tablet variant of the fixed bottom-bar item, which exposes only an icon under a root
 * that must be a FrameLayout. Unlike the phone variant, inflate creates the layout as its own root
 * view. It attaches that root to a parent only on request, then binds the root. bind checks for
 * the icon, then casts the root. A missing icon ends in a NullPointerException naming the id, and
 * a root of another type fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import common.support.R;

/**
 * A view binding class for the layout {@code base_bb_bottom_bar_item_fixed_tablet.xml}.
 */
public final class BottomBarItemFixedTabletBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns the concrete layout type without a cast at the call
   * site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  private BottomBarItemFixedTabletBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemFixedTabletBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      id = R.id.base_bb_bottom_bar_icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens only after the icon is found. A root that is not a FrameLayout but has
      // the icon therefore fails with ClassCastException rather than the missing-view error.
      return new BottomBarItemFixedTabletBinding((FrameLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomBarItemFixedTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. With no parent, the inflater has no parent from which to build
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemFixedTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive the root's layout params from
    // parent without adding it. Adding happens below only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.base_bb_bottom_bar_item_fixed_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
