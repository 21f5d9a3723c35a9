/*
 * Binds the layout_normal_title layout, a LinearLayout title bar with left icon, right text and
 * title text. inflate builds the layout and optionally adds it to a parent, then bind looks up the
 * three text views by id. bind throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.support.R;

public final class NormalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftIcon;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  private NormalTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView leftIcon,
      @NonNull TextView rightTv, @NonNull LinearLayout contentLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightTv = rightTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the parent only supplies layout params; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_normal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // A null lookup breaks out with id set to that view, so the error names the first missing one
    // in the order leftIcon, rightTv, titleTv.
    missingId: {
      id = R.id.leftIcon;
      TextView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // contentLayout is the root view itself, not a child found by id, so it needs no null check
      // and is the same object as getRoot.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new NormalTitleBinding((LinearLayout) rootView, leftIcon, rightTv, contentLayout,
          titleTv);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
