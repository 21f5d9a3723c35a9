/*
 * Binds the expression-detail layout to typed fields for a recycler list, an empty-state layout, a
 * loading layout with its icon and text, a share icon, a header icon and text, and an action text.
 * Views come either from inflating the layout or from an existing root given to bind. Bind looks
 * up all nine children by id before constructing anything. The first missing child aborts with a
 * NullPointerException naming it; otherwise the private constructor stores every reference and
 * getRoot returns the cast root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class ExpressionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final KiwiTextView actionText;

  @NonNull
  public final KiwiTextView headerText;

  @NonNull
  public final KiwiTextView loadingInfoText;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Nested ConstraintLayout distinct from the root; both are held, the root privately.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Returned exactly as inflated: the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Receives the nine children in bind's lookup order, which differs from field declaration order;
   * it only stores them.
   */
  private ExpressionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull KiwiTextView actionText,
      @NonNull ImageView headerIcon, @NonNull ConstraintLayout emptyLayout,
      @NonNull LinearLayout loadingLayout, @NonNull KiwiTextView loadingInfoText,
      @NonNull ImageView loadingIcon, @NonNull ImageView shareIcon,
      @NonNull KiwiTextView headerText) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.actionText = actionText;
    this.headerIcon = headerIcon;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.loadingInfoText = loadingInfoText;
    this.loadingIcon = loadingIcon;
    this.shareIcon = shareIcon;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with a null parent and no attachment, so the root keeps no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a requested attach is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_expression_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Nine lookups in this order; the block is left at the first null, so that view alone is named
    // in the error.
    missingId: {
      id = 2131296350;
      RecyclerView recyclerList = rootView.findViewById(2131296350);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131296460;
      KiwiTextView actionText = rootView.findViewById(2131296460);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296877;
      ImageView headerIcon = rootView.findViewById(2131296877);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131297018;
      ConstraintLayout emptyLayout = rootView.findViewById(2131297018);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout loadingLayout = rootView.findViewById(2131297035);
      if (loadingLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these views are found from the root wherever
      // they sit in the hierarchy.
      id = R.id.myloading_page_infor;
      KiwiTextView loadingInfoText = rootView.findViewById(R.id.myloading_page_infor);
      if (loadingInfoText == null) {
        break missingId;
      }

      id = R.id.myloading_page_iv;
      ImageView loadingIcon = rootView.findViewById(R.id.myloading_page_iv);
      if (loadingIcon == null) {
        break missingId;
      }

      id = 2131297198;
      ImageView shareIcon = rootView.findViewById(2131297198);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131297431;
      KiwiTextView headerText = rootView.findViewById(2131297431);
      if (headerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ExpressionDetailBinding((ConstraintLayout) rootView, recyclerList, actionText,
          headerIcon, emptyLayout, loadingLayout, loadingInfoText, loadingIcon, shareIcon,
          headerText);
    }
    // The stored id is resolved to its resource name for the message; an id absent from the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
