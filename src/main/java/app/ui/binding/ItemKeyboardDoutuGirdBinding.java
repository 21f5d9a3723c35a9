/*
 * Binds the item_keyboard_doutu_gird layout: a ConstraintLayout root holding four RoundImageViews.
 * The root is exposed twice, through getRoot and through the container field, and both return the
 * same object. Both inflate overloads pass through bind, which throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.RoundImageView;

public final class ItemKeyboardDoutuGirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView gridAdd;

  @NonNull
  public final RoundImageView gridBgiv;

  @NonNull
  public final RoundImageView gridIv;

  /**
   * This field is the root itself, not a separate child, so changes made through it and through
   * getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundImageView ivFilter;

  private ItemKeyboardDoutuGirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView gridAdd, @NonNull RoundImageView gridBgiv,
      @NonNull RoundImageView gridIv, @NonNull ConstraintLayout container,
      @NonNull RoundImageView ivFilter) {
    this.rootView = rootView;
    this.gridAdd = gridAdd;
    this.gridBgiv = gridBgiv;
    this.gridIv = gridIv;
    this.container = container;
    this.ivFilter = ivFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardDoutuGirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardDoutuGirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params of the root; it is attached by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_keyboard_doutu_gird, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardDoutuGirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      // Field names drop the item_keyboard_doutu_gird_ prefix of their ids, so gridAdd maps to
      // item_keyboard_doutu_gird_add, gridBgiv to item_keyboard_doutu_gird_bgiv and gridIv to
      // item_keyboard_doutu_gird_iv.
      id = R.id.item_keyboard_doutu_gird_add;
      RoundImageView gridAdd = rootView.findViewById(id);
      if (gridAdd == null) {
        break missingId;
      }

      id = R.id.item_keyboard_doutu_gird_bgiv;
      RoundImageView gridBgiv = rootView.findViewById(id);
      if (gridBgiv == null) {
        break missingId;
      }

      id = R.id.item_keyboard_doutu_gird_iv;
      RoundImageView gridIv = rootView.findViewById(id);
      if (gridIv == null) {
        break missingId;
      }

      // The cast runs before iv_filter is looked up, so a root of another type throws
      // ClassCastException even when iv_filter is also missing. The root needs no lookup, so no id
      // is assigned for it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_filter;
      RoundImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      return new ItemKeyboardDoutuGirdBinding((ConstraintLayout) rootView, gridAdd, gridBgiv,
          gridIv, container, ivFilter);
    }
    // Example: with iv_filter absent, id still holds R.id.iv_filter, so the message names
    // iv_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
