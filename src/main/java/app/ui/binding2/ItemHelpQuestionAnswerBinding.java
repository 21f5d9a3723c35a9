/*
 * Binds one answer layout whose ConstraintLayout root holds a KiwiTextView and an arrow ImageView.
 * Both inflate overloads funnel into bind. bind resolves the two children by id and either returns
 * a binding holding them or throws, naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.KiwiTextView;

public final class ItemHelpQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id answer, so the field name and the id differ.
   */
  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final ImageView arrowIcon;

  private ItemHelpQuestionAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView textView, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.textView = textView;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_help_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpQuestionAnswerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The text is checked before the arrow, so if both are missing, only answer appears in the
      // error message.
      id = R.id.answer;
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even
      // though both children were found.
      return new ItemHelpQuestionAnswerBinding((ConstraintLayout) rootView, textView, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
