/*
 * Gives typed access to the views of the item_symbol layout. inflate creates the view tree, and
 * bind collects its children into the final fields of a new instance, whose getRoot returns the
 * root ConstraintLayout. Lookups run in a fixed order, and the first child not found ends bind
 * with a NullPointerException naming its ID; the remaining children are not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.AutoResizeTextView;

public final class ItemSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enLabelTv;

  @NonNull
  public final ImageView ivIdcard;

  @NonNull
  public final ImageView ivWordTag;

  @NonNull
  public final AutoResizeTextView labelTv;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * The same object as rootView, filled by casting the root instead of by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View vDivide1;

  @NonNull
  public final View vDivide2;

  private ItemSymbolBinding(@NonNull ConstraintLayout rootView, @NonNull TextView enLabelTv,
      @NonNull ImageView ivIdcard, @NonNull ImageView ivWordTag,
      @NonNull AutoResizeTextView labelTv, @NonNull ConstraintLayout llContent,
      @NonNull ConstraintLayout rootLayout, @NonNull View vDivide1, @NonNull View vDivide2) {
    this.rootView = rootView;
    this.enLabelTv = enLabelTv;
    this.ivIdcard = ivIdcard;
    this.ivWordTag = ivWordTag;
    this.labelTv = labelTv;
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.vDivide1 = vDivide1;
    this.vDivide2 = vDivide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On any null lookup, control leaves this block and reaches the throw with id set to the last
    // ID tried; the return inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.enLabelTv;
      TextView enLabelTv = rootView.findViewById(id);
      if (enLabelTv == null) {
        break missingId;
      }

      id = R.id.iv_idcard;
      ImageView ivIdcard = rootView.findViewById(id);
      if (ivIdcard == null) {
        break missingId;
      }

      id = R.id.iv_word_tag;
      ImageView ivWordTag = rootView.findViewById(id);
      if (ivWordTag == null) {
        break missingId;
      }

      id = R.id.labelTv;
      AutoResizeTextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Unlike the other fields, this step cannot fail the block, but a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.v_divide_1;
      View vDivide1 = rootView.findViewById(id);
      if (vDivide1 == null) {
        break missingId;
      }

      id = R.id.v_divide_2;
      View vDivide2 = rootView.findViewById(id);
      if (vDivide2 == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and rootLayout are the same object.
      return new ItemSymbolBinding((ConstraintLayout) rootView, enLabelTv, ivIdcard, ivWordTag,
          labelTv, llContent, rootLayout, vDivide1, vDivide2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
