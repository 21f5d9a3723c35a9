/*
 * Binds a popup layout: a ConstraintLayout root holding a CardView and a RecyclerView. inflate
 * builds the tree and calls bind, which looks both children up by id and throws with the missing
 * one's resource name if either is absent. The RecyclerView is returned as found, with no adapter
 * or layout manager set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class PopupTransLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final RecyclerView rvLanguages;

  private PopupTransLanguageChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLayout, @NonNull RecyclerView rvLanguages) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.rvLanguages = rvLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTransLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; without a parent the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTransLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_trans_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTransLanguageChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.card_layout;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // the match is not a CardView.
      CardView cardLayout = (CardView) rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      // The lookup starts from the root, so the list is found wherever it sits in the tree, inside
      // the card or not.
      RecyclerView rvLanguages = (RecyclerView) rootView.findViewById(id);
      if (rvLanguages == null) {
        break missingId;
      }

      return new PopupTransLanguageChooseBinding((ConstraintLayout) rootView, cardLayout,
          rvLanguages);
    }
    // If card_layout is absent the block breaks before rv_languages is tried, so the message names
    // card_layout even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
