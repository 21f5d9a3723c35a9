/*
 * Wraps the item_calc_btn layout, a ConstraintLayout holding one TextView, so callers get the root
 * and tvSymbol from inflate or bind without their own lookup, and bind throws if that TextView is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class ItemCalcBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Reached only from bind, after tvSymbol has been found.
   */
  private ItemCalcBtnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalcBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalcBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the item's own ConstraintLayout; the addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calc_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalcBtnBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the label has one exit: a null tvSymbol breaks straight to the throw naming
    // tv_symbol.
    missingId: {
      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast makes a root of any other type throw ClassCastException instead of producing a
      // binding.
      return new ItemCalcBtnBinding((ConstraintLayout) rootView, tvSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
