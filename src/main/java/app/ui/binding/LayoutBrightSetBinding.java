/*
 * Gives typed handles to the views of the layout_bright_set layout, whose root is a FrameLayout.
 * Its ten child views include a custom container, a SeekBar, images, text views and nested
 * layouts. Callers either inflate the layout, optionally adding it to a parent, or bind an
 * existing root. Both paths end in bind, which resolves each child by ID and throws on the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.keybord.BrightContainer;

import common.view.KiwiTextView;

import skin.support.widget.DarkNoSelectorVectorSkinImageView;

public final class LayoutBrightSetBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a custom container class, so the view with this ID must be that class or a subclass;
   * any other view type makes the assignment from findViewById throw ClassCastException.
   */
  @NonNull
  public final BrightContainer bgBrightness;

  @NonNull
  public final DarkNoSelectorVectorSkinImageView ivFinish;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SeekBar seekBarBright;

  @NonNull
  public final KiwiTextView tvRemind;

  @NonNull
  public final KiwiTextView tvTitle;

  private LayoutBrightSetBinding(@NonNull FrameLayout rootView,
      @NonNull BrightContainer bgBrightness,
      @NonNull DarkNoSelectorVectorSkinImageView ivFinish, @NonNull ImageView ivMoon,
      @NonNull ImageView ivSun, @NonNull LinearLayout layContainer,
      @NonNull LinearLayout layContent, @NonNull RelativeLayout rlTitle,
      @NonNull SeekBar seekBarBright, @NonNull KiwiTextView tvRemind,
      @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.bgBrightness = bgBrightness;
    this.ivFinish = ivFinish;
    this.ivMoon = ivMoon;
    this.ivSun = ivSun;
    this.layContainer = layContainer;
    this.layContent = layContent;
    this.rlTitle = rlTitle;
    this.seekBarBright = seekBarBright;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrightSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's XML layout params are not
    // applied and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the attach flag stays false so the returned view is
    // the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.layout_bright_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrightSetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow a fixed order from bg_brightness to tv_title; for example, a layout missing
    // only rl_title passes six checks and then throws with a message ending in id/rl_title.
    missingId: {
      id = R.id.bg_brightness;
      BrightContainer bgBrightness = rootView.findViewById(id);
      if (bgBrightness == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      DarkNoSelectorVectorSkinImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_moon;
      ImageView ivMoon = rootView.findViewById(id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      ImageView ivSun = rootView.findViewById(id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.lay_container;
      LinearLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.lay_content;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.seekBarBright;
      SeekBar seekBarBright = rootView.findViewById(id);
      if (seekBarBright == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      KiwiTextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type is reported only after every
      // child was found.
      return new LayoutBrightSetBinding((FrameLayout) rootView, bgBrightness, ivFinish, ivMoon,
          ivSun, layContainer, layContent, rlTitle, seekBarBright, tvRemind, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
