/*
 * Binds the check-hint dialog layout to typed fields for a close icon, a hint icon, two nested
 * linear layouts, a body icon and five text views. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both routes end in bind,
 * which looks up each child by id, casts the root and builds the binding through the private
 * constructor. A missing child stops construction with a NullPointerException naming its id, so a
 * returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import common.view.KiwiTextView;

import skin.support.R;

public final class CheckHintBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot so callers can place or
   * show the whole view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final LinearLayout casesLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView bodyIcon;

  @NonNull
  public final KiwiTextView optionOneText;

  @NonNull
  public final KiwiTextView optionTwoText;

  @NonNull
  public final KiwiTextView titleText;

  @NonNull
  public final KiwiTextView hintText;

  @NonNull
  public final KiwiTextView hintDescText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the references are stored as given.
   */
  private CheckHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView hintIcon, @NonNull LinearLayout casesLayout,
      @NonNull LinearLayout contentLayout, @NonNull ImageView bodyIcon,
      @NonNull KiwiTextView optionOneText, @NonNull KiwiTextView optionTwoText,
      @NonNull KiwiTextView titleText, @NonNull KiwiTextView hintText,
      @NonNull KiwiTextView hintDescText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.hintIcon = hintIcon;
    this.casesLayout = casesLayout;
    this.contentLayout = contentLayout;
    this.bodyIcon = bodyIcon;
    this.optionOneText = optionOneText;
    this.optionTwoText = optionTwoText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.hintDescText = hintDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML are not resolved against any
   * container and the returned view is detached.
   */
  @NonNull
  public static CheckHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the attach is done by the next step; attachToParent set to true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.dialog_check_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckHintBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so when several views
    // are missing only the earliest one in this sequence is named.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      // This id is read through the fully qualified app resource class, while the ids before and
      // after it come through the imported R class.
      id = com.draviria.universal.keyboard.R.id.ivHint;
      ImageView hintIcon = rootView.findViewById(com.draviria.universal.keyboard.R.id.ivHint);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.ll_cases;
      LinearLayout casesLayout = rootView.findViewById(R.id.ll_cases);
      if (casesLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        break missingId;
      }

      // Numeric literal ids are passed to findViewById unchanged; a lookup succeeds only if a view
      // in the inflated tree carries exactly that id.
      id = 2131297370;
      ImageView bodyIcon = rootView.findViewById(2131297370);
      if (bodyIcon == null) {
        break missingId;
      }

      id = 2131297389;
      KiwiTextView optionOneText = rootView.findViewById(2131297389);
      if (optionOneText == null) {
        break missingId;
      }

      id = 2131297391;
      KiwiTextView optionTwoText = rootView.findViewById(2131297391);
      if (optionTwoText == null) {
        break missingId;
      }

      id = 2131297395;
      KiwiTextView titleText = rootView.findViewById(2131297395);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      KiwiTextView hintText = rootView.findViewById(R.id.tvHint);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvHintDesc;
      KiwiTextView hintDescText = rootView.findViewById(R.id.tvHintDesc);
      if (hintDescText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, so bind
      // accepts only roots of this layout's type.
      return new CheckHintBinding((ConstraintLayout) rootView, closeIcon, hintIcon, casesLayout,
          contentLayout, bodyIcon, optionOneText, optionTwoText, titleText, hintText, hintDescText);
    }
    // getResourceName turns the stored id into its full resource name for the message; an id the
    // resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
