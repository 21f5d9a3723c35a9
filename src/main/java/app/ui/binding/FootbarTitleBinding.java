/*
 * Binds a small footer title item made of a title icon and a red message icon inside a
 * FrameLayout, and exposes them as typed fields. inflate creates the tree and calls bind, which
 * finds the two icons and treats the root itself as the title frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class FootbarTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView redMessageIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final FrameLayout titleFrame;

  /**
   * titleFrame and rootView receive the same object from bind, so a change to either affects the
   * whole item.
   */
  private FootbarTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView redMessageIcon,
      @NonNull ImageView titleIcon, @NonNull FrameLayout titleFrame) {
    this.rootView = rootView;
    this.redMessageIcon = redMessageIcon;
    this.titleIcon = titleIcon;
    this.titleFrame = titleFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached only by the addView
    // call below.
    View root = inflater.inflate(R.layout.item_footbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootbarTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order, iv_red_message then ivTitle, decides which ID is reported when both are
    // absent.
    missingId: {
      id = R.id.iv_red_message;
      ImageView redMessageIcon = rootView.findViewById(id);
      if (redMessageIcon == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      // The frame is the root, not a looked-up child, so it cannot be missing; a root that is not
      // a FrameLayout throws ClassCastException here.
      FrameLayout titleFrame = (FrameLayout) rootView;

      return new FootbarTitleBinding((FrameLayout) rootView, redMessageIcon, titleIcon,
          titleFrame);
    }
    // Reached only through a break, with id holding the icon ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
