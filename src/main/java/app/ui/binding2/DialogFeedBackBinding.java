/*
 * Binds the feedback dialog layout: a ConstraintLayout root with a LinearLayout of cases, four
 * KiwiTextViews, and the root exposed again as innerLayout. bind looks up five children by id in
 * sequence. It exits at the first one missing and throws a NullPointerException that carries that
 * child's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.view.KiwiTextView;

import skin.support.R;

public final class DialogFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout casesLayout;

  @NonNull
  public final KiwiTextView titleView;

  @NonNull
  public final KiwiTextView contentView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final KiwiTextView okView;

  @NonNull
  public final KiwiTextView cancelView;

  private DialogFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout casesLayout, @NonNull KiwiTextView titleView,
      @NonNull KiwiTextView contentView, @NonNull ConstraintLayout innerLayout,
      @NonNull KiwiTextView okView, @NonNull KiwiTextView cancelView) {
    this.rootView = rootView;
    this.casesLayout = casesLayout;
    this.titleView = titleView;
    this.contentView = contentView;
    this.innerLayout = innerLayout;
    this.okView = okView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The R imported in this file is skin.support.R, so the layout is named through the fully
    // qualified keyboard R.
    View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.dialog_feed_back, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The child ids below, except the raw title id, are read from the imported skin.support.R.
      // They must equal the ids actually assigned inside this layout, or every lookup returns
      // null.
      id = R.id.ll_cases;
      LinearLayout casesLayout = rootView.findViewById(id);
      if (casesLayout == null) {
        break missingId;
      }

      id = 2131297389;
      KiwiTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      KiwiTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // innerLayout is the root cast, not a child. It sits between lookups but cannot be missing,
      // so it never changes which id is reported.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_right;
      // okView is taken from the tv_right id and cancelView from tv_left. Swapping these ids would
      // swap the two buttons for every caller.
      KiwiTextView okView = rootView.findViewById(id);
      if (okView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      KiwiTextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      return new DialogFeedBackBinding((ConstraintLayout) rootView, casesLayout, titleView,
          contentView, innerLayout, okView, cancelView);
    }
    // By this point id holds the last value assigned before the break, which is the first lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
