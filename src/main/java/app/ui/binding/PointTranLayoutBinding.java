/*
 * Binds the point-translation panel: a full layout with start and end text in scroll views, copy
 * and copy-original controls, and loading and error indicators, plus a simpler layout with its own
 * result text, loading bar and error icon. inflate builds the tree and passes it to bind. bind
 * finds nineteen children, takes the root itself as screenPointTransRoot, and only then constructs
 * the binding. The binding holds references only; which layout shows, loading or error, is decided
 * by callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.AutoZoomTextView;

import common.support.widget.scroll.LimitScrollView;
import common.view.KiwiTextView;

public final class PointTranLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KiwiTextView transEndText;

  @NonNull
  public final AutoZoomTextView transEndSimpleText;

  @NonNull
  public final View transLine;

  @NonNull
  public final KiwiTextView transStartText;

  @NonNull
  public final Group transGroup;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyOriginalIcon;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout copyOriginalLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView errorSimpleIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar loadingSimpleBar;

  @NonNull
  public final ConstraintLayout screenPointTransLayout;

  @NonNull
  public final View screenPointBgView;

  @NonNull
  public final RelativeLayout screenPointTransRoot;

  @NonNull
  public final ConstraintLayout screenPointTransSimpleLayout;

  @NonNull
  public final LimitScrollView transEndScroll;

  @NonNull
  public final LimitScrollView transStartScroll;

  @NonNull
  public final KiwiTextView loadingText;

  /**
   * Private, with twenty-one parameters in the order bind passes them; because many share a type,
   * swapping two same-typed arguments would compile but bind the wrong views.
   */
  private PointTranLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull KiwiTextView transEndText, @NonNull AutoZoomTextView transEndSimpleText,
      @NonNull View transLine, @NonNull KiwiTextView transStartText, @NonNull Group transGroup,
      @NonNull ImageView copyIcon, @NonNull ImageView copyOriginalIcon,
      @NonNull LinearLayout copyLayout, @NonNull LinearLayout copyOriginalLayout,
      @NonNull ImageView errorIcon, @NonNull ImageView errorSimpleIcon,
      @NonNull ProgressBar loadingBar, @NonNull ProgressBar loadingSimpleBar,
      @NonNull ConstraintLayout screenPointTransLayout, @NonNull View screenPointBgView,
      @NonNull RelativeLayout screenPointTransRoot,
      @NonNull ConstraintLayout screenPointTransSimpleLayout,
      @NonNull LimitScrollView transEndScroll, @NonNull LimitScrollView transStartScroll,
      @NonNull KiwiTextView loadingText) {
    this.rootView = rootView;
    this.transEndText = transEndText;
    this.transEndSimpleText = transEndSimpleText;
    this.transLine = transLine;
    this.transStartText = transStartText;
    this.transGroup = transGroup;
    this.copyIcon = copyIcon;
    this.copyOriginalIcon = copyOriginalIcon;
    this.copyLayout = copyLayout;
    this.copyOriginalLayout = copyOriginalLayout;
    this.errorIcon = errorIcon;
    this.errorSimpleIcon = errorSimpleIcon;
    this.loadingBar = loadingBar;
    this.loadingSimpleBar = loadingSimpleBar;
    this.screenPointTransLayout = screenPointTransLayout;
    this.screenPointBgView = screenPointBgView;
    this.screenPointTransRoot = screenPointTransRoot;
    this.screenPointTransSimpleLayout = screenPointTransSimpleLayout;
    this.transEndScroll = transEndScroll;
    this.transStartScroll = transStartScroll;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout object is also exposed as screenPointTransRoot.
    return rootView;
  }

  @NonNull
  public static PointTranLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointTranLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attachToParent true requires a
    // non-null parent because of the addView below.
    View root = inflater.inflate(R.layout.point_tran_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointTranLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById, so breaking out of this block leaves id
    // naming the first view that was missing; if every ID before tv_loading_text is present and
    // only that one is missing, id ends as R.id.tv_loading_text.
    missingId: {
      id = R.id.et_trans_end;
      KiwiTextView transEndText = rootView.findViewById(id);
      if (transEndText == null) {
        break missingId;
      }

      id = R.id.et_trans_end_simple;
      AutoZoomTextView transEndSimpleText = rootView.findViewById(id);
      if (transEndSimpleText == null) {
        break missingId;
      }

      id = R.id.et_trans_line;
      View transLine = rootView.findViewById(id);
      if (transLine == null) {
        break missingId;
      }

      id = R.id.et_trans_start;
      KiwiTextView transStartText = rootView.findViewById(id);
      if (transStartText == null) {
        break missingId;
      }

      // Group is the ConstraintLayout helper that applies visibility and elevation to the views it
      // references; it is found here like any other child.
      id = R.id.group_trans_view;
      Group transGroup = rootView.findViewById(id);
      if (transGroup == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_copy_original;
      ImageView copyOriginalIcon = rootView.findViewById(id);
      if (copyOriginalIcon == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.ll_copy_original;
      LinearLayout copyOriginalLayout = rootView.findViewById(id);
      if (copyOriginalLayout == null) {
        break missingId;
      }

      // The pb_error and pb_error_simple IDs are bound as ImageView, not ProgressBar, and the
      // generic findViewById casts to that type on assignment.
      id = R.id.pb_error;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.pb_error_simple;
      ImageView errorSimpleIcon = rootView.findViewById(id);
      if (errorSimpleIcon == null) {
        break missingId;
      }

      // Two progress bars are bound, one for the full panel and one for the simple panel, so
      // callers update them separately.
      id = R.id.pb_loading;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.pb_loading_simple;
      ProgressBar loadingSimpleBar = rootView.findViewById(id);
      if (loadingSimpleBar == null) {
        break missingId;
      }

      id = R.id.screen_point_trans;
      ConstraintLayout screenPointTransLayout = rootView.findViewById(id);
      if (screenPointTransLayout == null) {
        break missingId;
      }

      id = R.id.screen_point_trans_bg_view;
      View screenPointBgView = rootView.findViewById(id);
      if (screenPointBgView == null) {
        break missingId;
      }

      // The root cast happens partway through the sequence, so a root of the wrong type throws
      // ClassCastException only after the first fourteen lookups succeed, and a missing child
      // earlier on is reported first.
      RelativeLayout screenPointTransRoot = (RelativeLayout) rootView;

      // The simple panel is a separate ConstraintLayout child, so it and screenPointTransLayout
      // can be shown or hidden independently.
      id = R.id.screen_point_trans_simple;
      ConstraintLayout screenPointTransSimpleLayout = rootView.findViewById(id);
      if (screenPointTransSimpleLayout == null) {
        break missingId;
      }

      // LimitScrollView is bound by its concrete type; any sizing limit it applies is configured
      // outside this class.
      id = R.id.scroll_trans_end;
      LimitScrollView transEndScroll = rootView.findViewById(id);
      if (transEndScroll == null) {
        break missingId;
      }

      id = R.id.scroll_trans_start;
      LimitScrollView transStartScroll = rootView.findViewById(id);
      if (transStartScroll == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      KiwiTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // rootView and screenPointTransRoot are the same object after this call.
      return new PointTranLayoutBinding((RelativeLayout) rootView, transEndText, transEndSimpleText,
          transLine, transStartText, transGroup, copyIcon, copyOriginalIcon, copyLayout,
          copyOriginalLayout, errorIcon, errorSimpleIcon, loadingBar, loadingSimpleBar,
          screenPointTransLayout, screenPointBgView, screenPointTransRoot,
          screenPointTransSimpleLayout, transEndScroll, transStartScroll, loadingText);
    }
    // The resource name ends with the missing ID, for example id/pb_loading when that lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
