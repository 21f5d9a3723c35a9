/*
 * Inflates or wraps the pop_setting layout, whose root must be a FrameLayout, and resolves six
 * descendants into typed final fields: an ImageView, two RelativeLayouts, a plain View, a
 * RecyclerView and a KiwiTextView. Both inflate overloads end in bind, which checks each id in
 * declaration order and throws on the first one missing, so every field of a constructed binding
 * is non-null. The binding sets no listeners or adapters on these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class PopSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layContainer;

  @NonNull
  public final RelativeLayout rlBar;

  /**
   * Typed as plain View, so any widget under rl_line satisfies bind; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final KiwiTextView tvTitle;

  private PopSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layContainer, @NonNull RelativeLayout rlBar, @NonNull View rlLine,
      @NonNull RecyclerView rvSettings, @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layContainer = layContainer;
    this.rlBar = rlBar;
    this.rlLine = rlLine;
    this.rvSettings = rvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root; with true, LayoutInflater would
    // return the parent instead, and bind would then cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.pop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lay_container;
      RelativeLayout layContainer = (RelativeLayout) rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = (RelativeLayout) rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_line;
      View rlLine = rootView.findViewById(id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      RecyclerView rvSettings = (RecyclerView) rootView.findViewById(id);
      if (rvSettings == null) {
        break missingId;
      }

      // Uses id tv_title, while EmojiTitleItemBinding looks up tv_title_tv, so the two bindings
      // cannot bind the same layout.
      id = R.id.tv_title;
      KiwiTextView tvTitle = (KiwiTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of the wrong type raises ClassCastException
      // only after all six children are found.
      return new PopSettingBinding((FrameLayout) rootView, ivBack, layContainer, rlBar, rlLine,
          rvSettings, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
