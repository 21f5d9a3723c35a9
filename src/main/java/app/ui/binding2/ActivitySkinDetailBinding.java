/*
 * Wraps an inflated skin-detail layout so callers reach its root, a content container, a
 * RoundImageView and a RoundRectProgressbar through typed fields instead of repeated id lookups.
 * Both inflate overloads end in bind. bind resolves each required child once, then either returns
 * a fully populated binding or throws. The constructor is private, so bind is the only way to
 * build one. parentLayout and the private root are the same view object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.support.widget.RoundImageView;
import common.support.widget.RoundRectProgressbar;

import skin.support.R;

public final class ActivitySkinDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RoundImageView roundImage;

  @NonNull
  public final RoundRectProgressbar progressBar;

  private ActivitySkinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull RoundImageView roundImage, @NonNull RoundRectProgressbar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.parentLayout = parentLayout;
    this.roundImage = roundImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching happens in
    // the next step, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.activity_skin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The ids in this method come from skin.support.R, while the layout above is named through a
      // fully qualified app R class.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as parentLayout. The cast throws ClassCastException
      // unless the layout's top element is a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.round_image2;
      RoundImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundRectProgressbar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivitySkinDetailBinding((ConstraintLayout) rootView, contentLayout, parentLayout,
          roundImage, progressBar);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
