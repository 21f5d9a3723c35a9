/*
 * Binds the check-notices dialog layout, a RelativeLayout root holding a guide layout and three
 * text views, to typed fields. Both inflate methods end in bind, which finds each child by id and
 * fails with a NullPointerException naming the first missing one. Otherwise it builds the binding
 * through the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class CheckNoticesBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; bind casts the incoming view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KiwiTextView guideTextOne;

  @NonNull
  public final KiwiTextView guideTextTwo;

  @NonNull
  public final LinearLayout lottieGuideLayout;

  @NonNull
  public final KiwiTextView titleText;

  /**
   * Parameters follow bind's lookup order rather than the field declaration order, so the call in
   * bind must pass arguments in exactly this sequence.
   */
  private CheckNoticesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lottieGuideLayout, @NonNull KiwiTextView guideTextOne,
      @NonNull KiwiTextView guideTextTwo, @NonNull KiwiTextView titleText) {
    this.rootView = rootView;
    this.lottieGuideLayout = lottieGuideLayout;
    this.guideTextOne = guideTextOne;
    this.guideTextTwo = guideTextTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used for layout parameters only; attachment is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckNoticesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Four lookups in this order; the first null ends the block and that view's id is reported.
    missingId: {
      id = R.id.lottie_assist_guide_layout;
      LinearLayout lottieGuideLayout = rootView.findViewById(R.id.lottie_assist_guide_layout);
      if (lottieGuideLayout == null) {
        break missingId;
      }

      id = 2131297437;
      KiwiTextView guideTextOne = rootView.findViewById(2131297437);
      if (guideTextOne == null) {
        break missingId;
      }

      id = 2131297442;
      KiwiTextView guideTextTwo = rootView.findViewById(2131297442);
      if (guideTextTwo == null) {
        break missingId;
      }

      // This id comes from the other imported resource class, not the app's R used by the lookups
      // above.
      id = skin.support.R.id.tv_title;
      KiwiTextView titleText = rootView.findViewById(skin.support.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new CheckNoticesBinding((RelativeLayout) rootView, lottieGuideLayout, guideTextOne,
          guideTextTwo, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
