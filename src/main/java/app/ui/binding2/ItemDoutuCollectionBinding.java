/*
 * Binds the collection list item layout: a ConstraintLayout root with a title KiwiTextView, a
 * RoundImageView and a subtitle KiwiTextView. The same root is also exposed as contentLayout.
 * inflate creates the row, optionally attaching it, and bind resolves the three children in order.
 * bind throws a NullPointerException with the resource name of the first one not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

public final class ItemDoutuCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KiwiTextView textView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final KiwiTextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemDoutuCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull KiwiTextView textView, @NonNull RoundImageView imageView,
      @NonNull KiwiTextView subtitleView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoutuCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoutuCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching is the usual form for list rows, where the adapter's parent adds
    // the view itself.
    View root = inflater.inflate(R.layout.item_doutu_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoutuCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296792;
      // The first two lookups use consecutive raw integer ids. If a view with one of these ids has
      // another type, the generic findViewById assignment throws ClassCastException.
      KiwiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296793;
      RoundImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // subtitleView is looked up through the R.id constant, so it follows the layout's resource
      // naming.
      id = R.id.subTitleView;
      KiwiTextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // contentLayout is only the root cast, so it always equals getRoot() and adds no failure
      // case beyond a wrong root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ItemDoutuCollectionBinding((ConstraintLayout) rootView, textView, imageView,
          subtitleView, contentLayout);
    }
    // The message is built only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
