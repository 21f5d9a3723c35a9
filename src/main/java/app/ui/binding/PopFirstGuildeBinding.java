/*
 * Gives typed access to the first-use guide popup under a LinearLayout root. It exposes three
 * sections, each with a ConstraintLayout and a Lottie animation view, plus four image views and a
 * guideline. inflate creates the tree and hands it to bind. bind resolves the eleven children in
 * order and creates the holder only when all are present, otherwise it throws naming the first
 * missing id. The three Lottie views are only stored here; no animation is started or configured
 * in this code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.inputmethod.R;

/**
 * UI View binding for R.layout.pop_first_guilde.
 */
public final class PopFirstGuildeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from the guideline3 id and exposed under a shorter field name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView doutuTextIcon;

  @NonNull
  public final ImageView expressionIcon;

  @NonNull
  public final ImageView expressionTextIcon;

  @NonNull
  public final ImageView wechatTextIcon;

  @NonNull
  public final ConstraintLayout doutuLayout;

  @NonNull
  public final ConstraintLayout expressionLayout;

  @NonNull
  public final ConstraintLayout wechatEmojiLayout;

  /**
   * Stored as found; playback, progress and looping are left to the code using this holder.
   */
  @NonNull
  public final LottieAnimationView doutuHandAnimation;

  @NonNull
  public final LottieAnimationView expressionHandAnimation;

  @NonNull
  public final LottieAnimationView wechatEmojiAnimation;

  private PopFirstGuildeBinding(@NonNull LinearLayout root, @NonNull Guideline guideline,
      @NonNull ImageView doutuTextIcon, @NonNull ImageView expressionIcon,
      @NonNull ImageView expressionTextIcon, @NonNull ImageView wechatTextIcon,
      @NonNull ConstraintLayout doutuLayout, @NonNull ConstraintLayout expressionLayout,
      @NonNull ConstraintLayout wechatEmojiLayout,
      @NonNull LottieAnimationView doutuHandAnimation,
      @NonNull LottieAnimationView expressionHandAnimation,
      @NonNull LottieAnimationView wechatEmojiAnimation) {
    this.root = root;
    this.guideline = guideline;
    this.doutuTextIcon = doutuTextIcon;
    this.expressionIcon = expressionIcon;
    this.expressionTextIcon = expressionTextIcon;
    this.wechatTextIcon = wechatTextIcon;
    this.doutuLayout = doutuLayout;
    this.expressionLayout = expressionLayout;
    this.wechatEmojiLayout = wechatEmojiLayout;
    this.doutuHandAnimation = doutuHandAnimation;
    this.expressionHandAnimation = expressionHandAnimation;
    this.wechatEmojiAnimation = wechatEmojiAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopFirstGuildeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFirstGuildeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.pop_first_guilde, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFirstGuildeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break hands the failing id to the code
    // after the block.
    missingId: {
      // The first check, so if the guideline is missing it is reported even when later views are
      // absent too.
      id = R.id.guideline3;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_doutu_text;
      ImageView doutuTextIcon = rootView.findViewById(id);
      if (doutuTextIcon == null) {
        break missingId;
      }

      id = R.id.iv_expression;
      ImageView expressionIcon = rootView.findViewById(id);
      if (expressionIcon == null) {
        break missingId;
      }

      id = R.id.iv_expression_text;
      ImageView expressionTextIcon = rootView.findViewById(id);
      if (expressionTextIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_text;
      ImageView wechatTextIcon = rootView.findViewById(id);
      if (wechatTextIcon == null) {
        break missingId;
      }

      id = R.id.lay_doutu;
      ConstraintLayout doutuLayout = rootView.findViewById(id);
      if (doutuLayout == null) {
        break missingId;
      }

      id = R.id.lay_expression;
      ConstraintLayout expressionLayout = rootView.findViewById(id);
      if (expressionLayout == null) {
        break missingId;
      }

      id = R.id.lay_wechat_emoji;
      ConstraintLayout wechatEmojiLayout = rootView.findViewById(id);
      if (wechatEmojiLayout == null) {
        break missingId;
      }

      id = R.id.lottie_doutu_hand;
      LottieAnimationView doutuHandAnimation = rootView.findViewById(id);
      if (doutuHandAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_expression_hand;
      LottieAnimationView expressionHandAnimation = rootView.findViewById(id);
      if (expressionHandAnimation == null) {
        break missingId;
      }

      // The final lookup; reaching it means the ten earlier views were all found.
      id = R.id.lottie_wechat_emoji;
      LottieAnimationView wechatEmojiAnimation = rootView.findViewById(id);
      if (wechatEmojiAnimation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopFirstGuildeBinding((LinearLayout) rootView, guideline, doutuTextIcon,
          expressionIcon, expressionTextIcon, wechatTextIcon, doutuLayout, expressionLayout,
          wechatEmojiLayout, doutuHandAnimation, expressionHandAnimation, wechatEmojiAnimation);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
