/*
 * Binds a list item layout, a ConstraintLayout root holding a text view, a rounded image view and
 * a relative layout, to typed fields. Inflate produces the root and passes it to bind. Bind finds
 * the three children by id and builds the binding, or throws a NullPointerException naming the
 * first missing child.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class FontTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView itemText;

  /**
   * Typed as the rounded image view subclass; its lookup succeeds only if the inflated view is of
   * that type, or a ClassCastException follows.
   */
  @NonNull
  public final RoundImageView roundIcon;

  /**
   * Relative layout holding the image area of the item, found by its own id.
   */
  @NonNull
  public final RelativeLayout ivLayout;

  private FontTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull KiwiTextView itemText,
      @NonNull RoundImageView roundIcon, @NonNull RelativeLayout ivLayout) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.roundIcon = roundIcon;
    this.ivLayout = ivLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent is added to explicitly and must be
    // non-null.
    View root = inflater.inflate(R.layout.item_activity_font_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontTypeItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Three lookups in this order, the text view first; only the earliest missing one is reported.
    missingId: {
      id = 2131296734;
      KiwiTextView itemText = rootView.findViewById(2131296734);
      if (itemText == null) {
        break missingId;
      }

      id = 2131296789;
      RoundImageView roundIcon = rootView.findViewById(2131296789);
      if (roundIcon == null) {
        break missingId;
      }

      id = R.id.item_activity_font_type_iv_layout;
      RelativeLayout ivLayout = rootView.findViewById(R.id.item_activity_font_type_iv_layout);
      if (ivLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FontTypeItemBinding((ConstraintLayout) rootView, itemText, roundIcon, ivLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
