/*
 * Inflates or wraps expression_widget_view_layout and exposes its loading view and list alongside
 * the ConstraintLayout root. Both inflate overloads end in bind, which checks
 * base_common_view_loadingview and then expression_widget_view_list, throwing on the first one
 * missing. The container field is not a separate child: bind fills it with the root itself, so
 * container and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

public final class ExpressionWidgetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; changes to its layout or visibility apply to the binding's whole
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BaseLoadingView loadingView;

  /**
   * The parameter order differs from the field order: loadingView comes second, before container
   * and list, and bind passes the arguments in this order.
   */
  private ExpressionWidgetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLoadingView loadingView, @NonNull ConstraintLayout container,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expression_widget_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionWidgetViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.base_common_view_loadingview;
      BaseLoadingView loadingView = (BaseLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Taken from the root instead of looked up by id, so it can never be missing; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.expression_widget_view_list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new ExpressionWidgetViewBinding((ConstraintLayout) rootView, loadingView, container,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
