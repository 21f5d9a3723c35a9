/*
 * Binds a dialog layout whose RelativeLayout root holds four KiwiTextViews and one LinearLayout.
 * inflate builds the tree and calls bind, which finds each child by id in a fixed order and throws
 * with the first missing id's resource name; otherwise the constructor stores all five references
 * once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class LayoutAssistGuideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KiwiTextView content;

  /**
   * Bound as a plain LinearLayout; bind puts nothing into it.
   */
  @NonNull
  public final LinearLayout lottieAssistGuideLayout;

  @NonNull
  public final KiwiTextView title;

  /**
   * The field name follows the layout id tv_cancle, which bind uses for the lookup.
   */
  @NonNull
  public final KiwiTextView tvCancle;

  @NonNull
  public final KiwiTextView tvConfirm;

  private LayoutAssistGuideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull KiwiTextView content, @NonNull LinearLayout lottieAssistGuideLayout,
      @NonNull KiwiTextView title, @NonNull KiwiTextView tvCancle,
      @NonNull KiwiTextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.lottieAssistGuideLayout = lottieAssistGuideLayout;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_assist_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistGuideDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup starts at rootView, so only views inside this inflated tree can match.
      id = R.id.content;
      KiwiTextView content = (KiwiTextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottie_assist_guide_layout;
      LinearLayout lottieAssistGuideLayout = (LinearLayout) rootView.findViewById(id);
      if (lottieAssistGuideLayout == null) {
        break missingId;
      }

      id = R.id.title;
      KiwiTextView title = (KiwiTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      KiwiTextView tvCancle = (KiwiTextView) rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      KiwiTextView tvConfirm = (KiwiTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Only a RelativeLayout root survives this cast; any other root type throws
      // ClassCastException after all lookups succeed.
      return new LayoutAssistGuideDialogBinding((RelativeLayout) rootView, content,
          lottieAssistGuideLayout, title, tvCancle, tvConfirm);
    }
    // e.g. if title is missing, content and lottie_assist_guide_layout were already found, id is
    // R.id.title, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
