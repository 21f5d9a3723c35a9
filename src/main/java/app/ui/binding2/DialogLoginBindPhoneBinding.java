/*
 * Binds the phone-binding login dialog layout. Under a ConstraintLayout root it resolves an
 * ImageView hint, three KiwiTextViews and a plain background View. The inflate overloads create
 * the tree and delegate to bind. bind checks the five children in field order and throws a
 * NullPointerException naming the first absent one. Otherwise it passes all of them to the private
 * constructor.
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

public final class DialogLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final KiwiTextView textView2;

  @NonNull
  public final KiwiTextView contentView;

  @NonNull
  public final View backgroundView;

  private DialogLoginBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hintImage, @NonNull KiwiTextView textView, @NonNull KiwiTextView textView2,
      @NonNull KiwiTextView contentView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.hintImage = hintImage;
    this.textView = textView;
    this.textView2 = textView2;
    this.contentView = contentView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so the failure path can name whichever view was
      // missing.
      id = R.id.ivHint;
      ImageView hintImage = rootView.findViewById(id);
      if (hintImage == null) {
        break missingId;
      }

      id = 2131297389;
      // textView and textView2 come from two raw integer ids, not R constants. Renaming those
      // views in the layout will not update these lookups.
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297391;
      KiwiTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      KiwiTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // The background is typed as plain View, so any widget carrying this id is accepted. Only
      // its absence causes failure.
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrong root type surfaces
      // as ClassCastException here, not earlier.
      return new DialogLoginBindPhoneBinding((ConstraintLayout) rootView, hintImage, textView,
          textView2, contentView, backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
