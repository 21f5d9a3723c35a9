/*
 * Gives typed access to the clipboard delete dialog layout: its ConstraintLayout root, a text
 * view, two icons and a content LinearLayout. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by id and creates the holder only if all four are found. If
 * any is missing, it throws with the resource name of the first one that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

/**
 * UI View binding for R.layout.clipboard_delete_dialog.
 */
public final class ClipboardDeleteDialogBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final KiwiTextView deleteText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  private ClipboardDeleteDialogBinding(@NonNull ConstraintLayout root,
      @NonNull KiwiTextView deleteText, @NonNull ImageView deleteIcon,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.deleteText = deleteText;
    this.deleteIcon = deleteIcon;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClipboardDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not set from any container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipboardDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent instead of
    // the layout root. The parent is used only to build layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.clipboard_delete_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipboardDeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing one.
    // Lookups run in this fixed order, so if several views are absent only the earliest is
    // reported.
    missingId: {
      id = R.id.btv_delete;
      KiwiTextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not itself a ConstraintLayout.
      return new ClipboardDeleteDialogBinding((ConstraintLayout) rootView, deleteText, deleteIcon,
          arrowIcon, contentLayout);
    }
    // Turns the numeric id into its full package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
