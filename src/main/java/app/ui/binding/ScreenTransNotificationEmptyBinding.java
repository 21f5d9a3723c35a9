/*
 * Binds the screen_trans_notification_empty layout: a RelativeLayout root with two text views and
 * a LinearLayout. The root is exposed both through getRoot and as the public container field. It
 * uses the same inflate-then-bind path, in which bind resolves the three children by ID in order
 * and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class ScreenTransNotificationEmptyBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself rather than by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvNotificationQuicktran;

  @NonNull
  public final TextView tvNotificationShadow;

  @NonNull
  public final LinearLayout tvNotificationTitleLayout;

  private ScreenTransNotificationEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvNotificationQuicktran,
      @NonNull TextView tvNotificationShadow, @NonNull LinearLayout tvNotificationTitleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.tvNotificationQuicktran = tvNotificationQuicktran;
    this.tvNotificationShadow = tvNotificationShadow;
    this.tvNotificationTitleLayout = tvNotificationTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTransNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTransNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout params, while attach stays false so
    // root is the inflated RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.screen_trans_notification_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTransNotificationEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // child lookup is tried.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_notification_quicktran;
      TextView tvNotificationQuicktran = rootView.findViewById(id);
      if (tvNotificationQuicktran == null) {
        break missingId;
      }

      id = R.id.tv_notification_shadow;
      TextView tvNotificationShadow = rootView.findViewById(id);
      if (tvNotificationShadow == null) {
        break missingId;
      }

      // Last of the three checks; if only this view is absent, the message ends in
      // id/tv_notification_title_layout.
      id = R.id.tv_notification_title_layout;
      LinearLayout tvNotificationTitleLayout = rootView.findViewById(id);
      if (tvNotificationTitleLayout == null) {
        break missingId;
      }

      return new ScreenTransNotificationEmptyBinding((RelativeLayout) rootView, container,
          tvNotificationQuicktran, tvNotificationShadow, tvNotificationTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
