/*
 * Binds the pop_horizontal_guide layout: a RelativeLayout root, also exposed as container, holding
 * three KiwiTextViews. Both inflate overloads end in bind, which looks up the three text views and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class PopHorizontalGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final KiwiTextView tvHorAccept;

  @NonNull
  public final KiwiTextView tvHorClose;

  @NonNull
  public final KiwiTextView tvTipTitle;

  private PopHorizontalGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull KiwiTextView tvHorAccept,
      @NonNull KiwiTextView tvHorClose, @NonNull KiwiTextView tvTipTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvHorAccept = tvHorAccept;
    this.tvHorClose = tvHorClose;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHorizontalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and its layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHorizontalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching is done by addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.pop_horizontal_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHorizontalGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked. id is assigned before each break, which lets
      // the compiler accept its use after the block.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_hor_accept;
      KiwiTextView tvHorAccept = rootView.findViewById(id);
      if (tvHorAccept == null) {
        break missingId;
      }

      id = R.id.tv_hor_close;
      KiwiTextView tvHorClose = rootView.findViewById(id);
      if (tvHorClose == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      KiwiTextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new PopHorizontalGuideBinding((RelativeLayout) rootView, container, tvHorAccept,
          tvHorClose, tvTipTitle);
    }
    // Example: if tv_hor_close is missing, id holds R.id.tv_hor_close here and tv_tip_title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
