/*
 * Binds the layout_internal_push_message layout, exposing the ConstraintLayout root as container
 * plus its background image, content image, content text and title text. inflate builds the layout
 * and optionally adds it to a parent, then bind resolves the four child views by id. bind throws
 * NullPointerException naming the first id it cannot find.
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
import common.view.KiwiTextView;

public final class PushMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final KiwiTextView tvContent;

  @NonNull
  public final KiwiTextView tvTitle;

  private PushMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBg, @NonNull ImageView ivContent,
      @NonNull KiwiTextView tvContent, @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the parent only supplies layout params; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_internal_push_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      // container is the root view itself, not looked up by id, so it is always present and is the
      // same object as getRoot; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // A null lookup breaks out with id set to that view, so the error names the first missing
      // one in the order iv_bg, iv_content, tv_content, tv_title.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      KiwiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PushMessageBinding((ConstraintLayout) rootView, container, ivBg, ivContent,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
