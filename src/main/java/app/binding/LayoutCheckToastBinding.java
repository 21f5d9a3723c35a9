/*
 * Gives typed access to the single message view of a toast layout whose root must be a
 * LinearLayout. inflate creates the root detached, optionally adds it to a parent, and binds it.
 * bind finds the message view by the platform's android.R.id.message id, then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.view.KiwiTextView;

public final class LayoutCheckToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A KiwiTextView found under the platform message id rather than an app-defined id.
   */
  @NonNull
  public final KiwiTextView message;

  private LayoutCheckToastBinding(@NonNull LinearLayout rootView, @NonNull KiwiTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, so the inflater has none from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it. The
    // explicit add happens only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_check_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckToastBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // A platform id, so a missing view is reported under the android package rather than the
      // app's.
      id = android.R.id.message;
      KiwiTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Cast after the lookup; a non-LinearLayout root that has the message view throws
      // ClassCastException.
      return new LayoutCheckToastBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
