/*
 * Binds the withdrawal amount item layout, whose root is itself a BarmakMoneyTextView with no
 * children to look up. bind casts the root and stores it twice, as the root and as moneyView. A
 * non-BarmakMoneyTextView root causes ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.view.BarmakMoneyTextView;

public final class ItemExtractMoneyBinding implements ViewBinding {
  @NonNull
  private final BarmakMoneyTextView rootView;

  @NonNull
  public final BarmakMoneyTextView moneyView;

  private ItemExtractMoneyBinding(@NonNull BarmakMoneyTextView rootView,
      @NonNull BarmakMoneyTextView moneyView) {
    this.rootView = rootView;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public BarmakMoneyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is the money view, so the inflated view returned here is what both fields
    // will hold.
    View root = inflater.inflate(R.layout.item_extract_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractMoneyBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would reject a null root. The cast of null succeeds, so
    // without this check bind would return a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moneyView and getRoot() are the same object.
    BarmakMoneyTextView moneyView = (BarmakMoneyTextView) rootView;

    return new ItemExtractMoneyBinding((BarmakMoneyTextView) rootView, moneyView);
  }
}
