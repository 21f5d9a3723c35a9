/*
 * Binds a bar layout: a ConstraintLayout root, also exposed as clTranslateBar, holding a
 * LinearLayout, a SelectEditText input, five ImageViews, two TextViews and two plain views.
 * inflate builds the tree and calls bind, which resolves eleven children by id in a fixed order,
 * stopping at the first missing one and throwing with its resource name. All twelve public fields
 * are set once in the constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.SelectEditText;

public final class ExtraTranslateBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout _llLanguage;

  /**
   * Same object as the private root, assigned from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout clTranslateBar;

  @NonNull
  public final SelectEditText etTranslate;

  /**
   * floatBorder and line are typed as plain View, so bind only checks that their ids exist, with
   * no cast that could fail.
   */
  @NonNull
  public final View floatBorder;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRl;

  @NonNull
  public final ImageView ivTl;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvRl;

  @NonNull
  public final TextView tvTl;

  private ExtraTranslateBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout _llLanguage, @NonNull ConstraintLayout clTranslateBar,
      @NonNull SelectEditText etTranslate, @NonNull View floatBorder,
      @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivRl, @NonNull ImageView ivTl, @NonNull View line, @NonNull TextView tvRl,
      @NonNull TextView tvTl) {
    this.rootView = rootView;
    this._llLanguage = _llLanguage;
    this.clTranslateBar = clTranslateBar;
    this.etTranslate = etTranslate;
    this.floatBorder = floatBorder;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivRl = ivRl;
    this.ivTl = ivTl;
    this.line = line;
    this.tvRl = tvRl;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraTranslateBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to apply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraTranslateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.extra_translate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraTranslateBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id._ll_language;
      LinearLayout _llLanguage = (LinearLayout) rootView.findViewById(id);
      if (_llLanguage == null) {
        break missingId;
      }

      // This step leaves id untouched and cannot break out, since the bar is the root itself; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clTranslateBar = (ConstraintLayout) rootView;

      id = R.id.et_translate;
      // A view with this id that is not a SelectEditText throws ClassCastException instead of
      // taking the missing-id path.
      SelectEditText etTranslate = (SelectEditText) rootView.findViewById(id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.float_border;
      // No cast, so any view type with this id is accepted.
      View floatBorder = rootView.findViewById(id);
      if (floatBorder == null) {
        break missingId;
      }

      id = R.id.iv_change_language;
      ImageView ivChangeLanguage = (ImageView) rootView.findViewById(id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rl;
      ImageView ivRl = (ImageView) rootView.findViewById(id);
      if (ivRl == null) {
        break missingId;
      }

      id = R.id.iv_tl;
      ImageView ivTl = (ImageView) rootView.findViewById(id);
      if (ivTl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_rl;
      TextView tvRl = (TextView) rootView.findViewById(id);
      if (tvRl == null) {
        break missingId;
      }

      id = R.id.tv_tl;
      TextView tvTl = (TextView) rootView.findViewById(id);
      if (tvTl == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clTranslateBar, so both fields share one
      // reference.
      return new ExtraTranslateBarBinding((ConstraintLayout) rootView, _llLanguage, clTranslateBar,
          etTranslate, floatBorder, ivChangeLanguage, ivClear, ivClose, ivRl, ivTl, line, tvRl,
          tvTl);
    }
    // id still holds the last id tried; e.g. if _ll_language and et_translate exist but
    // float_border does not, the break leaves id at R.id.float_border and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
