/*
 * Binds the layout_base_title views after they are inflated straight into a caller's parent
 * instead of under a root of their own. This class offers only the parent-taking inflate, and its
 * root is the parent itself. So getRoot returns the caller's ViewGroup, and bind searches the
 * whole of it for the six IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class LayoutBaseTitleBinding implements ViewBinding {

  /**
   * Kept as a plain View because bind receives the parent and applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FitTransparentStatusBarTitleLayout fbarTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout rlRightView;

  @NonNull
  public final KiwiTextView tvNext;

  @NonNull
  public final KiwiTextView tvTitle;

  private LayoutBaseTitleBinding(@NonNull View rootView,
      @NonNull FitTransparentStatusBarTitleLayout fbarTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull RelativeLayout rlRightView, @NonNull KiwiTextView tvNext,
      @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.fbarTitle = fbarTitle;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.rlRightView = rlRightView;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this check fails early, with the message
    // parent, before the inflater is ever called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's views to parent and
    // returns parent, which is why bind is given parent rather than the return value.
    inflater.inflate(R.layout.layout_base_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBaseTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Six lookups run in order from fbarTitle to tvTitle; the first null ends the block with id
    // still holding that view's ID.
    missingId: {
      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout fbarTitle = rootView.findViewById(id);
      if (fbarTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rl_right_view;
      RelativeLayout rlRightView = rootView.findViewById(id);
      if (rlRightView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      KiwiTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBaseTitleBinding(rootView, fbarTitle, ivBack, ivNext, rlRightView, tvNext,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
