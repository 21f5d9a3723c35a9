/*
 * Gives typed access to the layout_input_method tree, a LinearLayout root with twelve required
 * descendants of ImageView, FrameLayout, RelativeLayout, GifImageView, LinearLayout,
 * LoadingConstraint, KiwiTextView and plain View types. inflate turns the layout resource into a
 * tree and forwards it to bind. bind resolves every child in the order written and constructs the
 * binding only when all twelve are found; otherwise it throws with the name of the first absent
 * ID. All references are final, so they point at the same views for the binding's whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.keybord.LoadingConstraint;

import common.view.KiwiTextView;

import pl.droidsonroids.gif.GifImageView;

public final class InputMethodLayoutBinding implements ViewBinding {
  /**
   * The tree root itself; bind casts it to LinearLayout only after every child lookup succeeds, so
   * a wrong root type surfaces as ClassCastException, not as a missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDrag;

  @NonNull
  public final FrameLayout candidatesArea;

  @NonNull
  public final FrameLayout flOtherView;

  @NonNull
  public final FrameLayout flyTop;

  @NonNull
  public final RelativeLayout inputArea;

  /**
   * Declared as GifImageView, so the view with ID iv_bg must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final GifImageView ivBg;

  @NonNull
  public final ImageView ivCloseFloat;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final LoadingConstraint loadingView;

  @NonNull
  public final KiwiTextView message;

  @NonNull
  public final RelativeLayout rlFloatLayout;

  /**
   * Held only as a plain View, so any view class carrying ID v_float_border satisfies bind.
   */
  @NonNull
  public final View vFloatBorder;

  /**
   * Private, so bind is the only way to obtain an instance and every field's non-null guarantee
   * rests on its checks.
   */
  private InputMethodLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDrag,
      @NonNull FrameLayout candidatesArea, @NonNull FrameLayout flOtherView,
      @NonNull FrameLayout flyTop, @NonNull RelativeLayout inputArea, @NonNull GifImageView ivBg,
      @NonNull ImageView ivCloseFloat, @NonNull LinearLayout keyboardContainer,
      @NonNull LoadingConstraint loadingView, @NonNull KiwiTextView message,
      @NonNull RelativeLayout rlFloatLayout, @NonNull View vFloatBorder) {
    this.rootView = rootView;
    this.btnDrag = btnDrag;
    this.candidatesArea = candidatesArea;
    this.flOtherView = flOtherView;
    this.flyTop = flyTop;
    this.inputArea = inputArea;
    this.ivBg = ivBg;
    this.ivCloseFloat = ivCloseFloat;
    this.keyboardContainer = keyboardContainer;
    this.loadingView = loadingView;
    this.message = message;
    this.rlFloatLayout = rlFloatLayout;
    this.vFloatBorder = vFloatBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens below through addView so that bind still
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_input_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks to the throw, and only the
    // path where every view is found reaches the return.
    missingId: {
      id = R.id.btn_drag;
      // findViewById is generic, so this assignment casts; a view with the right ID but another
      // class throws ClassCastException here instead of the missing-ID exception.
      ImageView btnDrag = rootView.findViewById(id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.candidatesArea;
      FrameLayout candidatesArea = rootView.findViewById(id);
      if (candidatesArea == null) {
        break missingId;
      }

      id = R.id.fl_other_view;
      FrameLayout flOtherView = rootView.findViewById(id);
      if (flOtherView == null) {
        break missingId;
      }

      id = R.id.fly_top;
      FrameLayout flyTop = rootView.findViewById(id);
      if (flyTop == null) {
        break missingId;
      }

      id = R.id.inputArea;
      RelativeLayout inputArea = rootView.findViewById(id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      GifImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close_float;
      ImageView ivCloseFloat = rootView.findViewById(id);
      if (ivCloseFloat == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = rootView.findViewById(id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingConstraint loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      KiwiTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rl_float_layout;
      RelativeLayout rlFloatLayout = rootView.findViewById(id);
      if (rlFloatLayout == null) {
        break missingId;
      }

      id = R.id.v_float_border;
      View vFloatBorder = rootView.findViewById(id);
      if (vFloatBorder == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several share a type, such as
      // the three FrameLayouts, so a swap would still compile.
      return new InputMethodLayoutBinding((LinearLayout) rootView, btnDrag, candidatesArea,
          flOtherView, flyTop, inputArea, ivBg, ivCloseFloat, keyboardContainer, loadingView,
          message, rlFloatLayout, vFloatBorder);
    }
    // Reached only through a break, so id is always the last ID assigned, which is the one that
    // failed, for example btn_drag when the first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
