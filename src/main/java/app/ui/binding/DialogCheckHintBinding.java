/*
 * Gives typed access to the check-hint dialog layout: a hint icon, three text views and a
 * background view under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind resolves the five children in order and builds the holder only if all of them are present,
 * otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

/**
 * UI View binding for R.layout.dialog_check_hint.
 */
public final class DialogCheckHintBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final KiwiTextView confirmText;

  @NonNull
  public final KiwiTextView hintText;

  @NonNull
  public final KiwiTextView hintDescText;

  /**
   * Typed only as View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View background;

  private DialogCheckHintBinding(@NonNull ConstraintLayout root, @NonNull ImageView hintIcon,
      @NonNull KiwiTextView confirmText, @NonNull KiwiTextView hintText,
      @NonNull KiwiTextView hintDescText, @NonNull View background) {
    this.root = root;
    this.hintIcon = hintIcon;
    this.confirmText = confirmText;
    this.hintText = hintText;
    this.hintDescText = hintDescText;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCheckHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the value passed to bind is always the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_check_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before calling findViewById, and a break carries that id to the
    // throw below.
    missingId: {
      id = R.id.ivHint;
      ImageView hintIcon = rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      KiwiTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      KiwiTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvHintDesc;
      KiwiTextView hintDescText = rootView.findViewById(id);
      if (hintDescText == null) {
        break missingId;
      }

      // Unlike the earlier lookups, this one needs no cast beyond View, so it fails only if the id
      // is absent.
      id = R.id.viewBg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // ClassCastException results if the layout's outermost view is not a ConstraintLayout.
      return new DialogCheckHintBinding((ConstraintLayout) rootView, hintIcon, confirmText, hintText,
          hintDescText, background);
    }
    // Turns the missing numeric id into a package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
