/*
 * Gives typed access to the input_pop_word_container tree, rooted in a FrameLayout, through eight
 * required child views: two LinearLayouts, a BrightContainer, a BarmakButton, three ImageViews and
 * a FamiliarRecyclerView. inflate is a thin front that inflates the layout and calls bind. bind
 * resolves the children in the order written and builds the binding only when all eight resolve,
 * so callers never have to null-check a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.keybord.BrightContainer;

import common.view.BarmakButton;

public final class InputPopWordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final BrightContainer bgBrightness;

  @NonNull
  public final BarmakButton btnResetInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivKeyBack;

  @NonNull
  public final LinearLayout layContainer;

  /**
   * Typed as FamiliarRecyclerView, so the view with ID rv_candidate must be that class or a
   * subclass.
   */
  @NonNull
  public final FamiliarRecyclerView rvCandidate;

  /**
   * The private constructor only stores references; all validation happens in bind before it is
   * called.
   */
  private InputPopWordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull BrightContainer bgBrightness, @NonNull BarmakButton btnResetInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivEnter, @NonNull ImageView ivKeyBack,
      @NonNull LinearLayout layContainer, @NonNull FamiliarRecyclerView rvCandidate) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bgBrightness = bgBrightness;
    this.btnResetInput = btnResetInput;
    this.ivBack = ivBack;
    this.ivEnter = ivEnter;
    this.ivKeyBack = ivKeyBack;
    this.layContainer = layContainer;
    this.rvCandidate = rvCandidate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPopWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPopWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is left to the addView step
    // so the returned binding wraps the inflated root itself.
    View root = inflater.inflate(R.layout.input_pop_word_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPopWordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the throw below names exactly the view that was
    // missing; lookups after the failing one never run.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bg_brightness;
      BrightContainer bgBrightness = rootView.findViewById(id);
      if (bgBrightness == null) {
        break missingId;
      }

      id = R.id.btn_reset_input;
      BarmakButton btnResetInput = rootView.findViewById(id);
      if (btnResetInput == null) {
        break missingId;
      }

      // The ID iv_back is also used in video_view; findViewById searches only this root and its
      // descendants, so the other layout cannot satisfy this lookup.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_keyBack;
      ImageView ivKeyBack = rootView.findViewById(id);
      if (ivKeyBack == null) {
        break missingId;
      }

      id = R.id.lay_container;
      LinearLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.rv_candidate;
      FamiliarRecyclerView rvCandidate = rootView.findViewById(id);
      if (rvCandidate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after all eight lookups have
      // succeeded.
      return new InputPopWordBinding((FrameLayout) rootView, actionLayout, bgBrightness,
          btnResetInput, ivBack, ivEnter, ivKeyBack, layContainer, rvCandidate);
    }
    // Builds the message from the resource name of the failing ID, such as one ending in
    // id/rv_candidate when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
