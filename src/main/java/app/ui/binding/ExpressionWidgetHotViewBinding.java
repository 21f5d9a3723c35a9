/*
 * Inflates or wraps expression_widget_hot_view_layout and resolves eight descendants of its
 * ConstraintLayout root into typed final fields. Three come from base_common_recycleview_view ids
 * (a loading view, a pull layout and a recycler view), and five come from expression_detail ids.
 * The inflate overloads end in bind, which checks each child in declaration order and throws on
 * the first one missing, so callers can use every field without null checks. The binding only
 * keeps references; it attaches no listeners and sets no state on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

public final class ExpressionWidgetHotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final QMUIPullLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout buttonView;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final BaseLoadingView detailLoadingView;

  /**
   * Typed as TextView, so the view under expression_detail_progressBar must be a TextView or
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView progressBar;

  @NonNull
  public final RecyclerView detailRecyclerView;

  private ExpressionWidgetHotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLoadingView loadingView, @NonNull QMUIPullLayout pullLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout buttonView,
      @NonNull RelativeLayout detailLayout, @NonNull BaseLoadingView detailLoadingView,
      @NonNull TextView progressBar, @NonNull RecyclerView detailRecyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.buttonView = buttonView;
    this.detailLayout = detailLayout;
    this.detailLoadingView = detailLoadingView;
    this.progressBar = progressBar;
    this.detailRecyclerView = detailRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionWidgetHotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionWidgetHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params here; attaching happens in the next step,
    // so bind always runs on the inflated root and not on the parent.
    View root = inflater.inflate(R.layout.expression_widget_hot_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionWidgetHotViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared; if several ids are absent, only
      // the first in this order appears in the exception message.
      id = R.id.base_common_recycleview_view_loadingview;
      BaseLoadingView loadingView = (BaseLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.base_common_recycleview_view_pull_layout;
      // A cast can fail before the null check: a view that exists under this id but has another
      // type throws ClassCastException, not the missing-view exception.
      QMUIPullLayout pullLayout = (QMUIPullLayout) rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.base_common_recycleview_view_recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.expression_detail_buttonview;
      RelativeLayout buttonView = (RelativeLayout) rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.expression_detail_layout;
      RelativeLayout detailLayout = (RelativeLayout) rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.expression_detail_loadingview;
      BaseLoadingView detailLoadingView = (BaseLoadingView) rootView.findViewById(id);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.expression_detail_progressBar;
      TextView progressBar = (TextView) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.expression_detail_recyclerview;
      RecyclerView detailRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the inflated or passed root is not a
      // ConstraintLayout, even after all eight children were found.
      return new ExpressionWidgetHotViewBinding((ConstraintLayout) rootView, loadingView, pullLayout,
          recyclerView, buttonView, detailLayout, detailLoadingView, progressBar,
          detailRecyclerView);
    }
    // getResourceName yields a package:type/entry form, so a missing recycler view gives a message
    // ending in id/base_common_recycleview_view_recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
