/*
 * Ties the views of the dialog_check_screenclose layout to typed fields: a check box, a linear
 * layout and four text views under a RelativeLayout root. Both inflate overloads end in bind,
 * which looks up each child by id and calls the private constructor only after all six are found,
 * so a built instance holds no null view. The first lookup that fails stops the search and throws
 * an exception naming that id.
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

import common.view.KiwiCheckBox;
import common.view.KiwiTextView;

public final class DialogCheckScreencloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KiwiCheckBox cbCheck;

  @NonNull
  public final LinearLayout lottieAssistGuideLayout;

  @NonNull
  public final KiwiTextView tvCancle;

  @NonNull
  public final KiwiTextView tvConfirm;

  @NonNull
  public final KiwiTextView tvContent;

  @NonNull
  public final KiwiTextView tvTitle;

  private DialogCheckScreencloseBinding(@NonNull RelativeLayout rootView,
      @NonNull KiwiCheckBox cbCheck, @NonNull LinearLayout lottieAssistGuideLayout,
      @NonNull KiwiTextView tvCancle, @NonNull KiwiTextView tvConfirm,
      @NonNull KiwiTextView tvContent, @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.lottieAssistGuideLayout = lottieAssistGuideLayout;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckScreencloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied, and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckScreencloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is left to the next step. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_check_screenclose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckScreencloseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing, the one listed first is the
      // one reported.
      id = R.id.cb_check;
      KiwiCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.lottie_assist_guide_layout;
      LinearLayout lottieAssistGuideLayout = rootView.findViewById(id);
      if (lottieAssistGuideLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      KiwiTextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      KiwiTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      KiwiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a root of any other type fails this cast with
      // ClassCastException, even after all lookups succeed.
      return new DialogCheckScreencloseBinding((RelativeLayout) rootView, cbCheck,
          lottieAssistGuideLayout, tvCancle, tvConfirm, tvContent, tvTitle);
    }
    // Example: if tv_confirm is absent, id still holds R.id.tv_confirm here, so the message ends
    // with its full resource name, of the form package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
