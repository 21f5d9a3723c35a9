/*
 * Gives typed access to the views of a newcomer-award dialog layout whose root must be a
 * ConstraintLayout. The one-argument inflate creates a detached root. The three-argument form can
 * also add it to a parent, and both then pass the root to bind. bind casts the root, then finds
 * eleven children by id in a fixed order. It returns the immutable binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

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

import common.support.R;
import common.view.BarmakMoneyTextView;
import common.view.KiwiTextView;

/**
 * Holds thirteen view references. Two of them, container and contentRoot, are the same root
 * object, and the other eleven are looked up by id.
 */
public final class DialogNewcomerAwardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the cast root view passed to the constructor, the same object
   * stored in contentRoot.
   */
  @NonNull
  private final ConstraintLayout container;

  /**
   * The root reached through a public field; bind sets it from the same cast rootView as
   * container.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Bound to id guideline, while guidelineEnd is bound to guideline1. The field names, not the
   * ids, carry the start and end meaning.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView moneyIcon;

  /**
   * Bound to iv_open_bg. moneyIcon above is bound to iv_go_money.
   */
  @NonNull
  public final ImageView openBackground;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final ConstraintLayout openCompleteLayout;

  /**
   * A BarmakMoneyTextView, not a plain text view, bound to id tv_money.
   */
  @NonNull
  public final BarmakMoneyTextView moneyText;

  /**
   * Bound to tv_old_tip. rewardText and titleText follow the same pattern with tv_reward and
   * tv_title.
   */
  @NonNull
  public final KiwiTextView oldTipText;

  @NonNull
  public final KiwiTextView rewardText;

  @NonNull
  public final KiwiTextView titleText;

  private DialogNewcomerAwardBinding(@NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentRoot, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull ImageView closeButton,
      @NonNull ImageView moneyIcon, @NonNull ImageView openBackground,
      @NonNull LinearLayout moneyLayout, @NonNull ConstraintLayout openCompleteLayout,
      @NonNull BarmakMoneyTextView moneyText, @NonNull KiwiTextView oldTipText,
      @NonNull KiwiTextView rewardText, @NonNull KiwiTextView titleText) {
    this.container = container;
    this.contentRoot = contentRoot;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.closeButton = closeButton;
    this.moneyIcon = moneyIcon;
    this.openBackground = openBackground;
    this.moneyLayout = moneyLayout;
    this.openCompleteLayout = openCompleteLayout;
    this.moneyText = moneyText;
    this.oldTipText = oldTipText;
    this.rewardText = rewardText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  @NonNull
  public static DialogNewcomerAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so the inflater has no parent from which to derive its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcomerAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent without
    // adding the view. The add below runs only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_newcomer_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcomerAwardBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type throws ClassCastException before
      // any missing-view check.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // Lookups follow constructor order, so the first absent id is reported. With ivClose and
      // tv_title both missing, the message names ivClose.
      id = R.id.guideline;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_go_money;
      ImageView moneyIcon = rootView.findViewById(id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_bg;
      ImageView openBackground = rootView.findViewById(id);
      if (openBackground == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout moneyLayout = rootView.findViewById(id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.rl_open_complete;
      ConstraintLayout openCompleteLayout = rootView.findViewById(id);
      if (openCompleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_money;
      BarmakMoneyTextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_old_tip;
      KiwiTextView oldTipText = rootView.findViewById(id);
      if (oldTipText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      KiwiTextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time for the container argument; this cast cannot fail, because
      // the earlier cast to contentRoot already succeeded.
      return new DialogNewcomerAwardBinding((ConstraintLayout) rootView, contentRoot, guidelineStart,
          guidelineEnd, closeButton, moneyIcon, openBackground, moneyLayout, openCompleteLayout,
          moneyText, oldTipText, rewardText, titleText);
    }
    // getResourceName converts the failing id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
