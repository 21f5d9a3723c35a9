/*
 * Gives typed, non-null access to the base_fragment_layout tree: its FrameLayout root, an inner
 * FrameLayout and a BaseLoadingView. inflate builds the tree and hands it to bind, and bind also
 * accepts a tree built elsewhere. bind resolves each child by ID before calling the private
 * constructor, so no instance ever holds a missing reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;

public final class BaseFragmentLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseFragmentFramelayout;

  @NonNull
  public final BaseLoadingView baseFragmentLoadingview;

  private BaseFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseFragmentFramelayout,
      @NonNull BaseLoadingView baseFragmentLoadingview) {
    this.rootView = rootView;
    this.baseFragmentFramelayout = baseFragmentFramelayout;
    this.baseFragmentLoadingview = baseFragmentLoadingview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from that parent without adding the view; the addView below does the attaching, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.base_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labeled block
    // leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.base_fragment_framelayout;
      FrameLayout baseFragmentFramelayout = rootView.findViewById(id);
      if (baseFragmentFramelayout == null) {
        break missingId;
      }

      id = R.id.base_fragment_loadingview;
      BaseLoadingView baseFragmentLoadingview = rootView.findViewById(id);
      if (baseFragmentLoadingview == null) {
        break missingId;
      }

      return new BaseFragmentLayoutBinding((FrameLayout) rootView, baseFragmentFramelayout,
          baseFragmentLoadingview);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
