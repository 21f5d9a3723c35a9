/*
 * Binds the screen_trans_notification layout, whose root is a RelativeLayout holding image views,
 * text views and two LinearLayout groups. The root is held twice: privately as rootView for
 * getRoot and publicly as container, and both point to the same object. Creation goes through
 * inflate or straight to bind. bind finds the children by ID in a fixed order, and the first
 * missing one raises NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class ScreenTransNotificationBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotificationSetting;

  @NonNull
  public final ImageView ivNotificationSwitch;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout tvNotificationContentLayout;

  @NonNull
  public final ImageView tvNotificationLogo;

  @NonNull
  public final TextView tvNotificationQuicktran;

  @NonNull
  public final TextView tvNotificationShadow;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final LinearLayout tvNotificationTitleLayout;

  private ScreenTransNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotificationSetting, @NonNull ImageView ivNotificationSwitch,
      @NonNull RelativeLayout container, @NonNull LinearLayout tvNotificationContentLayout,
      @NonNull ImageView tvNotificationLogo, @NonNull TextView tvNotificationQuicktran,
      @NonNull TextView tvNotificationShadow, @NonNull TextView tvNotificationTitle,
      @NonNull LinearLayout tvNotificationTitleLayout) {
    this.rootView = rootView;
    this.ivNotificationSetting = ivNotificationSetting;
    this.ivNotificationSwitch = ivNotificationSwitch;
    this.container = container;
    this.tvNotificationContentLayout = tvNotificationContentLayout;
    this.tvNotificationLogo = tvNotificationLogo;
    this.tvNotificationQuicktran = tvNotificationQuicktran;
    this.tvNotificationShadow = tvNotificationShadow;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotificationTitleLayout = tvNotificationTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTransNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTransNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches when asked to, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_trans_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenTransNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The two image views are found before the root is cast, so a missing one is reported even
      // when the root also has the wrong type.
      id = R.id.iv_notification_setting;
      ImageView ivNotificationSetting = rootView.findViewById(id);
      if (ivNotificationSetting == null) {
        break missingId;
      }

      id = R.id.iv_notification_switch;
      ImageView ivNotificationSwitch = rootView.findViewById(id);
      if (ivNotificationSwitch == null) {
        break missingId;
      }

      // This cast, not findViewById, fills container; a root of another type throws
      // ClassCastException here, after the first two lookups but before the remaining six.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_notification_content_layout;
      LinearLayout tvNotificationContentLayout = rootView.findViewById(id);
      if (tvNotificationContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_notification_logo;
      ImageView tvNotificationLogo = rootView.findViewById(id);
      if (tvNotificationLogo == null) {
        break missingId;
      }

      // For instance, a layout lacking only tv_notification_shadow passes the quicktran check and
      // the four before it, then fails with a message ending in id/tv_notification_shadow.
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

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_title_layout;
      LinearLayout tvNotificationTitleLayout = rootView.findViewById(id);
      if (tvNotificationTitleLayout == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as container, so getRoot and container
      // always match.
      return new ScreenTransNotificationBinding((RelativeLayout) rootView,
          ivNotificationSetting, ivNotificationSwitch, container, tvNotificationContentLayout,
          tvNotificationLogo, tvNotificationQuicktran, tvNotificationShadow, tvNotificationTitle,
          tvNotificationTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
