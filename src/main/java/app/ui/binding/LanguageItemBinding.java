/*
 * Wraps a language list item: a ConstraintLayout root holding a selection ImageView and a
 * KiwiTextView for the language name. inflate builds the item from its layout and hands the root
 * to bind, or bind is called on a root that already exists. bind finds iv_select and then
 * tv_language, and throws a NullPointerException naming whichever is missing first.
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

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is the root cast, not a child looked up by id, so it and getRoot() are the same
   * object and need no null check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final KiwiTextView tvLanguage;

  private LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivSelect,
      @NonNull KiwiTextView tvLanguage) {
    this.rootView = rootView;
    this.container = container;
    this.ivSelect = ivSelect;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing false keeps the inflated root as the return
    // value for bind. If attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-id message can appear.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_language;
      KiwiTextView tvLanguage = (KiwiTextView) rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new LanguageItemBinding((ConstraintLayout) rootView, container, ivSelect, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
