/*
 * Binds a title item layout with a single label text view to typed fields. Inflate passes its root
 * to bind, which finds the label by id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class SkinCustomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView labelText;

  /**
   * Reached only after bind has found the label, so both arguments are non-null.
   */
  private SkinCustomTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by addView below, not by the inflater; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_skin_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinCustomTitleBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // A single lookup, so the error can only ever name this one id.
    missingId: {
      id = 2131296846;
      KiwiTextView labelText = rootView.findViewById(2131296846);
      if (labelText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new SkinCustomTitleBinding((ConstraintLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
