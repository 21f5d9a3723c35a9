/*
 * Binds the home translate panel layout. Under a ConstraintLayout root it resolves top and bottom
 * ConstraintLayouts, two KiwiEditTexts, five ImageViews, five KiwiTextViews and a plain View
 * divider. containerLayout is the root itself, not a child. The inflate overloads build the tree
 * and call bind. bind performs fourteen lookups in field order and stops at the first null,
 * throwing a NullPointerException with that view's resource name. Only when every lookup succeeds
 * does it call the private constructor. No partially bound instance is ever returned.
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

import common.view.KiwiEditText;
import common.view.KiwiTextView;

public final class LayoutHomeTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final KiwiEditText editText;

  @NonNull
  public final KiwiEditText editText2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final KiwiTextView textView2;

  @NonNull
  public final KiwiTextView textView3;

  @NonNull
  public final KiwiTextView textView4;

  @NonNull
  public final KiwiTextView textView5;

  @NonNull
  public final View vLine;

  private LayoutHomeTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull KiwiEditText editText,
      @NonNull KiwiEditText editText2, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull KiwiTextView textView, @NonNull KiwiTextView textView2,
      @NonNull KiwiTextView textView3, @NonNull KiwiTextView textView4,
      @NonNull KiwiTextView textView5, @NonNull View vLine) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.containerLayout = containerLayout;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.editText2 = editText2;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_home_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The fourteen lookups run in field order. For example, if imageView3 and textView5 are both
    // absent, the exception names imageView3's id, since the block exits at the first null.
    missingId: {
      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // containerLayout is the root cast, so it equals getRoot(). A non-ConstraintLayout root
      // throws ClassCastException here, after topLayout has been found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      // Both edit fields must be KiwiEditText. A plain EditText with this id would fail with
      // ClassCastException at the assignment, not with the missing-view message.
      KiwiEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      KiwiEditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131296889;
      // imageView, textView and textView2 use raw integer ids while their siblings use R.id
      // constants. Renaming those three views in the layout would not update these lookups.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131297386;
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297387;
      KiwiTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      KiwiTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      KiwiTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      KiwiTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is typed as plain View, so any widget with this id satisfies the lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Because several share a
      // type, swapping two of them would compile but bind the wrong views.
      return new LayoutHomeTranslateBinding((ConstraintLayout) rootView, topLayout,
          containerLayout, bottomLayout, editText, editText2, imageView, imageView2, imageView3,
          imageView4, imageView5, textView, textView2, textView3, textView4, textView5, vLine);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
