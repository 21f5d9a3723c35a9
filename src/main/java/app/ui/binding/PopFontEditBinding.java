/*
 * Binds the pop_font_edit layout, whose root is a FrameLayout, to twenty views looked up by id: a
 * BrightContainer, four Guidelines, seven image views, a RelativeLayout title bar, five
 * BarmakDrawableTextViews and two KiwiTextViews. The frame field is the root itself. Both inflate
 * overloads funnel into bind, which checks the ids in a fixed order and builds the binding only
 * when all of them resolve. The first one that does not resolve is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.keybord.BrightContainer;

import common.view.BarmakDrawableTextView;
import common.view.KiwiTextView;

import skin.support.widget.DarkNoSelectorVectorSkinImageView;

public final class PopFontEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrightContainer bgBrightness;

  /**
   * This field holds the same FrameLayout that getRoot returns; bind obtains it by casting the
   * root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * These four Guidelines only have to exist somewhere under the root, because findViewById
   * searches the root and all its descendants, not just its direct children.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivDown;

  /**
   * This is the only image field with a skin-library type; it is found by the id ivFinish.
   */
  @NonNull
  public final DarkNoSelectorVectorSkinImageView ivFinish;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final BarmakDrawableTextView tvAllChoose;

  @NonNull
  public final KiwiTextView tvChoose;

  @NonNull
  public final BarmakDrawableTextView tvCopy;

  @NonNull
  public final BarmakDrawableTextView tvCut;

  @NonNull
  public final BarmakDrawableTextView tvDelete;

  @NonNull
  public final BarmakDrawableTextView tvPaste;

  @NonNull
  public final KiwiTextView tvTitle;

  private PopFontEditBinding(@NonNull FrameLayout rootView,
      @NonNull BrightContainer bgBrightness, @NonNull FrameLayout frame,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull ImageView ivDown,
      @NonNull DarkNoSelectorVectorSkinImageView ivFinish, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRight, @NonNull ImageView ivRightLine,
      @NonNull ImageView ivUp, @NonNull RelativeLayout rlTitle,
      @NonNull BarmakDrawableTextView tvAllChoose, @NonNull KiwiTextView tvChoose,
      @NonNull BarmakDrawableTextView tvCopy, @NonNull BarmakDrawableTextView tvCut,
      @NonNull BarmakDrawableTextView tvDelete, @NonNull BarmakDrawableTextView tvPaste,
      @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.bgBrightness = bgBrightness;
    this.frame = frame;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivDown = ivDown;
    this.ivFinish = ivFinish;
    this.ivLeft = ivLeft;
    this.ivLeftLine = ivLeftLine;
    this.ivRight = ivRight;
    this.ivRightLine = ivRightLine;
    this.ivUp = ivUp;
    this.rlTitle = rlTitle;
    this.tvAllChoose = tvAllChoose;
    this.tvChoose = tvChoose;
    this.tvCopy = tvCopy;
    this.tvCut = tvCut;
    this.tvDelete = tvDelete;
    this.tvPaste = tvPaste;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its own layout attributes are not applied and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build matching layout params; addView attaches the root
    // afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_font_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.bg_brightness;
      // findViewById is generic, so a view with this id that is not a BrightContainer throws
      // ClassCastException at this assignment rather than reaching the null check.
      BrightContainer bgBrightness = rootView.findViewById(id);
      if (bgBrightness == null) {
        break missingId;
      }

      // Casting the root here, before the Guideline lookups, means a non-FrameLayout root fails
      // with ClassCastException even if later ids are also missing.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      // Unlike the snake-case ids around it, this id is the camel-case ivFinish, and the layout
      // must keep that exact name.
      id = R.id.ivFinish;
      DarkNoSelectorVectorSkinImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = rootView.findViewById(id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = rootView.findViewById(id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = rootView.findViewById(id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_choose;
      BarmakDrawableTextView tvAllChoose = rootView.findViewById(id);
      if (tvAllChoose == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      KiwiTextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      BarmakDrawableTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      BarmakDrawableTextView tvCut = rootView.findViewById(id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      BarmakDrawableTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      BarmakDrawableTextView tvPaste = rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      // R.id.tv_title is the same id value that DialogCheckScreencloseBinding looks up. Ids are
      // shared across the app, so each binding finds its own view only because it searches under
      // its own root.
      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. With six ImageViews and five
      // BarmakDrawableTextViews among them, swapping two of the same type would still compile but
      // bind each field to the wrong view.
      return new PopFontEditBinding((FrameLayout) rootView, bgBrightness, frame, guideline5,
          guideline6, guideline7, guideline8, ivDown, ivFinish, ivLeft, ivLeftLine, ivRight,
          ivRightLine, ivUp, rlTitle, tvAllChoose, tvChoose, tvCopy, tvCut, tvDelete, tvPaste,
          tvTitle);
    }
    // Example: if tv_copy is missing, id holds R.id.tv_copy at the break, the message names
    // tv_copy, and tv_cut through tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
