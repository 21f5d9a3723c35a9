/*
 * Binds the popup_express_detail layout and holds typed references to its background, express and
 * triangle-mark views. inflate builds the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required id in turn and throws NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.support.widget.RoundImageView;

public final class ExpressDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundImageView ivExpress;

  @NonNull
  public final ImageView ivTriangleMark;

  private ExpressDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RoundImageView ivExpress, @NonNull ImageView ivTriangleMark) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivExpress = ivExpress;
    this.ivTriangleMark = ivTriangleMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the parent only supplies layout params; when attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_express_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // Any missing view breaks out of this block with id still holding that view's id; only the
    // success path returns from inside it.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_express;
      RoundImageView ivExpress = rootView.findViewById(id);
      if (ivExpress == null) {
        break missingId;
      }

      id = R.id.iv_triangle_mark;
      ImageView ivTriangleMark = rootView.findViewById(id);
      if (ivTriangleMark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ExpressDetailBinding((ConstraintLayout) rootView, ivBg, ivExpress,
          ivTriangleMark);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
