/*
 * Binds the layout_permission_dialog layout and holds typed references to its two buttons, close
 * icon, two LinearLayout containers and two hint texts. inflate builds the layout and optionally
 * adds it to a parent, then bind resolves each of the seven child views by id. bind stops at the
 * first id it cannot find and throws NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.support.R;
import common.view.KiwiTextView;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView btnCancel;

  @NonNull
  public final KiwiTextView btnYellow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCases;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final KiwiTextView tvHint;

  @NonNull
  public final KiwiTextView tvHintDesc;

  private PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView btnCancel, @NonNull KiwiTextView btnYellow, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCases, @NonNull LinearLayout llContent, @NonNull KiwiTextView tvHint,
      @NonNull KiwiTextView tvHintDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYellow = btnYellow;
    this.ivClose = ivClose;
    this.llCases = llCases;
    this.llContent = llContent;
    this.tvHint = tvHint;
    this.tvHintDesc = tvHintDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the parent only supplies layout params; when attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // Lookups run in the order btnCanCel, btnYellow, iv_close, ll_cases, ll_content, tvHint,
    // tvHintDesc; if both iv_close and tvHint are absent, only iv_close is reported because the
    // block is left at the first null.
    missingId: {
      // The btnCancel field is bound from the id spelled btnCanCel.
      id = R.id.btnCanCel;
      KiwiTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYellow;
      KiwiTextView btnYellow = rootView.findViewById(id);
      if (btnYellow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_cases;
      LinearLayout llCases = rootView.findViewById(id);
      if (llCases == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvHint;
      KiwiTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHintDesc;
      KiwiTextView tvHintDesc = rootView.findViewById(id);
      if (tvHintDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PermissionDialogBinding((ConstraintLayout) rootView, btnCancel, btnYellow, ivClose,
          llCases, llContent, tvHint, tvHintDesc);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
