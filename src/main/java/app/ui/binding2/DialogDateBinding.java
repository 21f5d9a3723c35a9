/*
 * Binds the date dialog layout: a ConstraintLayout root holding a DatePicker and two
 * KiwiTextViews. The inflate overloads create the tree, and bind resolves all three children in a
 * fixed order. bind stops at the first absent one and reports its resource name in a
 * NullPointerException. The constraintLayout field is not a separate child but the root itself.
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
import com.ycuwq.datepicker.date.DatePicker;

import common.view.KiwiTextView;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final KiwiTextView titleView;

  @NonNull
  public final KiwiTextView confirmView;

  private DialogDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull DatePicker datePicker,
      @NonNull KiwiTextView titleView, @NonNull KiwiTextView confirmView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.datePicker = datePicker;
    this.titleView = titleView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the root cast rather than a lookup, so it needs no null check and is the same
      // object getRoot returns. Because it runs first, a non-ConstraintLayout root fails with
      // ClassCastException before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups run in field order. If both the picker and the title were absent, the exception
      // would name the picker id, since the block exits at the first null.
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = 2131297389;
      // findViewById is generic, so a view with this id that is not a KiwiTextView fails with
      // ClassCastException at this assignment instead of reaching the null check.
      KiwiTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297391;
      KiwiTextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      return new DialogDateBinding((ConstraintLayout) rootView, constraintLayout, datePicker,
          titleView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
