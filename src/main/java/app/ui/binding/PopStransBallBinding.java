/*
 * Inflates or wraps the pop_strans_ball layout, whose root must be a LinearLayout, and resolves
 * seven descendants into typed final fields: four KiwiTextViews and three LinearLayouts. Both
 * inflate overloads end in bind, which checks each id in the order listed and throws on the first
 * one missing, so a constructed binding holds only non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class PopStransBallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the bare id content, so the layout must declare exactly that id for bind to succeed.
   */
  @NonNull
  public final KiwiTextView contentText;

  /**
   * Filled from id ll_cancle, which differs from the field name; a missing view is reported under
   * the id, as id/ll_cancle, and tvCancel works the same way with tv_cancle.
   */
  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout lottieAssistGuideLayout;

  @NonNull
  public final KiwiTextView titleText;

  @NonNull
  public final KiwiTextView tvCancel;

  @NonNull
  public final KiwiTextView tvConfirm;

  private PopStransBallBinding(@NonNull LinearLayout rootView, @NonNull KiwiTextView contentText,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llConfirm,
      @NonNull LinearLayout lottieAssistGuideLayout, @NonNull KiwiTextView titleText,
      @NonNull KiwiTextView tvCancel, @NonNull KiwiTextView tvConfirm) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.lottieAssistGuideLayout = lottieAssistGuideLayout;
    this.titleText = titleText;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStransBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStransBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.pop_strans_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStransBallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.content;
      KiwiTextView contentText = (KiwiTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ll_cancle;
      LinearLayout llCancel = (LinearLayout) rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.lottie_assist_guide_layout;
      LinearLayout lottieAssistGuideLayout = (LinearLayout) rootView.findViewById(id);
      if (lottieAssistGuideLayout == null) {
        break missingId;
      }

      // Uses the bare id title, so the error for a missing view ends in id/title.
      id = R.id.title;
      KiwiTextView titleText = (KiwiTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      KiwiTextView tvCancel = (KiwiTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      KiwiTextView tvConfirm = (KiwiTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed; the LinearLayout cast of the
      // root is the only check left.
      return new PopStransBallBinding((LinearLayout) rootView, contentText, llCancel, llConfirm,
          lottieAssistGuideLayout, titleText, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
