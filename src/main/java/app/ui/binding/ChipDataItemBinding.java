/*
 * Wraps the inflated chip-data item layout, a LinearLayout root holding one EllipsizeKiwiTextView,
 * as typed fields so callers skip repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called on a root that already exists. bind finds the text view once and throws if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.EllipsizeKiwiTextView;

public final class ChipDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child, so container == getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EllipsizeKiwiTextView chipData;

  private ChipDataItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EllipsizeKiwiTextView chipData) {
    this.rootView = rootView;
    this.container = container;
    this.chipData = chipData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params. Passing false keeps the return
    // value as the inflated root, not the parent, which is what bind needs. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chipboard_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipDataItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_chip_data;
      EllipsizeKiwiTextView chipData = (EllipsizeKiwiTextView) rootView.findViewById(id);
      if (chipData == null) {
        break missingId;
      }

      return new ChipDataItemBinding((LinearLayout) rootView, container, chipData);
    }
    // The id is turned back into its full resource name, in the form package:id/entry, so the
    // message names tv_chip_data rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
