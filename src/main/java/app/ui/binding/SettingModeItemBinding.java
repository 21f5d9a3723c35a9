/*
 * Inflates or wraps the item_setting_mode layout, whose root must be a ConstraintLayout, and
 * resolves an ImageView, a KiwiTextView, a RelativeLayout and an AppToggleButton into typed final
 * fields. The container field is the root itself, not a separate child. Both inflate overloads end
 * in bind, which checks iconModeIv, modeName, relayIcn and select_status in that order and throws
 * on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

public final class SettingModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root without an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconMode;

  @NonNull
  public final KiwiTextView modeName;

  @NonNull
  public final RelativeLayout relayIcon;

  @NonNull
  public final AppToggleButton selectStatus;

  /**
   * container comes fifth in the parameter list, after relayIcon, although it is the first public
   * field declared; bind passes the arguments in this parameter order.
   */
  private SettingModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMode, @NonNull KiwiTextView modeName,
      @NonNull RelativeLayout relayIcon, @NonNull ConstraintLayout container,
      @NonNull AppToggleButton selectStatus) {
    this.rootView = rootView;
    this.container = container;
    this.iconMode = iconMode;
    this.modeName = modeName;
    this.relayIcon = relayIcon;
    this.selectStatus = selectStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingModeItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.iconModeIv;
      ImageView iconMode = (ImageView) rootView.findViewById(id);
      if (iconMode == null) {
        break missingId;
      }

      id = R.id.modeName;
      KiwiTextView modeName = (KiwiTextView) rootView.findViewById(id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.relayIcn;
      RelativeLayout relayIcon = (RelativeLayout) rootView.findViewById(id);
      if (relayIcon == null) {
        break missingId;
      }

      // Cast from the root, so it can never be missing; a root that is not a ConstraintLayout
      // fails here with ClassCastException, before select_status is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.select_status;
      // The cast requires the view under select_status to be an AppToggleButton or subclass; any
      // other type throws ClassCastException, not the missing-view error.
      AppToggleButton selectStatus = (AppToggleButton) rootView.findViewById(id);
      if (selectStatus == null) {
        break missingId;
      }

      return new SettingModeItemBinding((ConstraintLayout) rootView, iconMode, modeName,
          relayIcon, container, selectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
