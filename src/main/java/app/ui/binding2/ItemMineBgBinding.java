/*
 * Binds the item_mine_bg list item layout: a title, a background RelativeLayout, left and right
 * images, a round avatar and a Lottie animation view. inflate creates the item, optionally
 * attaches it, and delegates to bind. bind looks up six children by ID and throws a
 * NullPointerException naming the first that is missing. It also exposes the root a second time as
 * itemLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

/**
 * item_mine_bg 布局的 View Binding 类
 */
public final class ItemMineBgBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is stored in itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView titleText;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Not found by ID. It is the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private ItemMineBgBinding(@NonNull ConstraintLayout rootView, @NonNull KiwiTextView titleText,
      @NonNull RelativeLayout bgLayout, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull RoundImageView avatar, @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bgLayout = bgLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.avatar = avatar;
    this.animationView = animationView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBgBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // Layout params are taken from parent while attachment is left to attachToParent. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBgBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that failed.
    missingId: {
      id = R.id.title_text;
      KiwiTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_bg_layout;
      RelativeLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      // avatar is typed as RoundImageView, so the view with this ID must be that class or a
      // subclass.
      id = R.id.avatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // Taken after all six lookups succeed, so a missing child is reported before the root's type
      // is relied on here.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // rootView and itemLayout are the same object, passed in two positions.
      return new ItemMineBgBinding((ConstraintLayout) rootView, titleText, bgLayout, imageLeft,
          imageRight, avatar, animationView, itemLayout);
    }
    // Example: if image_right is missing, id equals R.id.image_right and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
