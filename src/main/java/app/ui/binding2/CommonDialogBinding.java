/*
 * Binds the common dialog layout to typed fields: title, message, confirm and cancel text views
 * plus two divider views. Either inflate method produces the root and hands it to bind. Bind looks
 * up each of the six children in turn and then builds the binding through the private constructor.
 * If a child is missing, no binding is returned; bind throws a NullPointerException carrying that
 * child's resource name.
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

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView cancelText;

  @NonNull
  public final KiwiTextView confirmText;

  /**
   * Divider views are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final KiwiTextView messageText;

  @NonNull
  public final KiwiTextView titleText;

  /**
   * Takes the dividers last, unlike the field order; bind passes arguments in this sequence after
   * all lookups succeed.
   */
  private CommonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull KiwiTextView cancelText,
      @NonNull KiwiTextView confirmText, @NonNull KiwiTextView messageText,
      @NonNull KiwiTextView titleText, @NonNull View dividerHorizontal,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent is added to explicitly
    // and must not be null.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Six lookups in this order; only the first missing view is named, even if later ones are
    // missing too.
    missingId: {
      id = 2131297403;
      KiwiTextView cancelText = rootView.findViewById(2131297403);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131297405;
      KiwiTextView confirmText = rootView.findViewById(2131297405);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131297413;
      KiwiTextView messageText = rootView.findViewById(2131297413);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297421;
      KiwiTextView titleText = rootView.findViewById(2131297421);
      if (titleText == null) {
        break missingId;
      }

      // The only named id in this method; the others are numeric literals matched directly against
      // view ids in the tree.
      id = R.id.vDividerH;
      View dividerHorizontal = rootView.findViewById(R.id.vDividerH);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = 2131297552;
      View dividerBottom = rootView.findViewById(2131297552);
      if (dividerBottom == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CommonDialogBinding((ConstraintLayout) rootView, cancelText, confirmText,
          messageText, titleText, dividerHorizontal, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
