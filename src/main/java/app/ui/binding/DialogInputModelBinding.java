/*
 * Binds the dialog_input_model layout, whose root is a ConstraintLayout, to ten typed views: four
 * text views prefixed btv, a ConsecutiveScrollerLayout, a KiwiTextView, a TextView and three plain
 * Views. Both inflate overloads end in bind, which resolves each id in turn and builds the binding
 * only when every lookup has returned a view, so no public field is null. The first id that cannot
 * be found ends the lookups and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class DialogInputModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView btvAgree;

  @NonNull
  public final KiwiTextView btvFunctionContent;

  @NonNull
  public final KiwiTextView btvPrivateContent;

  @NonNull
  public final KiwiTextView btvRefuse;

  @NonNull
  public final ConsecutiveScrollerLayout cslContentLayout;

  @NonNull
  public final KiwiTextView tvUig;

  /**
   * This field is typed as a plain TextView, unlike tvUig, so only TextView members can be reached
   * through it without a cast.
   */
  @NonNull
  public final TextView tvZh;

  /**
   * This field and the two line views after it are held as plain Views, so bind only checks that
   * they exist and never checks their concrete class.
   */
  @NonNull
  public final View vDivide;

  @NonNull
  public final View vUigLine;

  @NonNull
  public final View vZhLine;

  private DialogInputModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView btvAgree, @NonNull KiwiTextView btvFunctionContent,
      @NonNull KiwiTextView btvPrivateContent, @NonNull KiwiTextView btvRefuse,
      @NonNull ConsecutiveScrollerLayout cslContentLayout, @NonNull KiwiTextView tvUig,
      @NonNull TextView tvZh, @NonNull View vDivide, @NonNull View vUigLine,
      @NonNull View vZhLine) {
    this.rootView = rootView;
    this.btvAgree = btvAgree;
    this.btvFunctionContent = btvFunctionContent;
    this.btvPrivateContent = btvPrivateContent;
    this.btvRefuse = btvRefuse;
    this.cslContentLayout = cslContentLayout;
    this.tvUig = tvUig;
    this.tvZh = tvZh;
    this.vDivide = vDivide;
    this.vUigLine = vUigLine;
    this.vZhLine = vZhLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputModelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays unattached, and its own layout attributes
    // get no parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params of the
    // parent's kind. addView then attaches it only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.btv_agree;
      // findViewById is generic, so a view with this id that is not a KiwiTextView makes this
      // assignment throw ClassCastException instead of reaching the null check.
      KiwiTextView btvAgree = rootView.findViewById(id);
      if (btvAgree == null) {
        break missingId;
      }

      id = R.id.btv_function_content;
      KiwiTextView btvFunctionContent = rootView.findViewById(id);
      if (btvFunctionContent == null) {
        break missingId;
      }

      id = R.id.btv_private_content;
      KiwiTextView btvPrivateContent = rootView.findViewById(id);
      if (btvPrivateContent == null) {
        break missingId;
      }

      id = R.id.btv_refuse;
      KiwiTextView btvRefuse = rootView.findViewById(id);
      if (btvRefuse == null) {
        break missingId;
      }

      id = R.id.csl_content_layout;
      ConsecutiveScrollerLayout cslContentLayout = rootView.findViewById(id);
      if (cslContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_uig;
      KiwiTextView tvUig = rootView.findViewById(id);
      if (tvUig == null) {
        break missingId;
      }

      id = R.id.tv_zh;
      TextView tvZh = rootView.findViewById(id);
      if (tvZh == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View vDivide = rootView.findViewById(id);
      if (vDivide == null) {
        break missingId;
      }

      id = R.id.v_uig_line;
      View vUigLine = rootView.findViewById(id);
      if (vUigLine == null) {
        break missingId;
      }

      id = R.id.v_zh_line;
      View vZhLine = rootView.findViewById(id);
      if (vZhLine == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all ten lookups have passed.
      return new DialogInputModelBinding((ConstraintLayout) rootView, btvAgree, btvFunctionContent,
          btvPrivateContent, btvRefuse, cslContentLayout, tvUig, tvZh, vDivide, vUigLine, vZhLine);
    }
    // Example: if v_divide is missing but every earlier view exists, id holds R.id.v_divide here
    // and the message names it. v_uig_line and v_zh_line are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
