/*
 * Binds a ranking list item whose root is a custom item view to typed fields: icons, an avatar,
 * name and description texts, two dividers and an exposure-tracking layout. Inflate hands the root
 * to bind, which looks up each child by id, also exposes the root itself as itemView, and builds
 * the binding through the private constructor. The first missing child aborts with a
 * NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.wp.exposure.view.ExposureRelativeLayout;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;
import common.view.SkinItemCustomView;

public final class SkinRankItemBinding implements ViewBinding {
  /**
   * Root typed as the custom item view; getRoot returns it with that type.
   */
  @NonNull
  private final SkinItemCustomView rootView;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final KiwiTextView descText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Layout class from an imported exposure library, found by id like the other children.
   */
  @NonNull
  public final ExposureRelativeLayout exposureLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final SkinItemCustomView itemView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final KiwiTextView nameText;

  /**
   * Receives the root twice, once as rootView and once as itemView; both refer to the same view.
   */
  private SkinRankItemBinding(@NonNull SkinItemCustomView rootView,
      @NonNull ImageView leftIcon, @NonNull RoundImageView avatarImage,
      @NonNull ImageView badgeIcon, @NonNull KiwiTextView descText,
      @NonNull ExposureRelativeLayout exposureLayout, @NonNull SkinItemCustomView itemView,
      @NonNull KiwiTextView nameText, @NonNull View dividerBottom, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.descText = descText;
    this.exposureLayout = exposureLayout;
    this.itemView = itemView;
    this.nameText = nameText;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public SkinItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_skin_rank_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinRankItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Eight lookups plus one cast; the first null lookup ends the block and its id is reported.
    missingId: {
      id = 2131296734;
      ImageView leftIcon = rootView.findViewById(2131296734);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296819;
      RoundImageView avatarImage = rootView.findViewById(2131296819);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296820;
      ImageView badgeIcon = rootView.findViewById(2131296820);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131296821;
      KiwiTextView descText = rootView.findViewById(2131296821);
      if (descText == null) {
        break missingId;
      }

      id = 2131297209;
      ExposureRelativeLayout exposureLayout = rootView.findViewById(2131297209);
      if (exposureLayout == null) {
        break missingId;
      }

      // No lookup here, so id is not updated; a root of the wrong type throws ClassCastException
      // at this point, before the remaining lookups run.
      SkinItemCustomView itemView = (SkinItemCustomView) rootView;

      id = 2131297448;
      KiwiTextView nameText = rootView.findViewById(2131297448);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297562;
      View dividerBottom = rootView.findViewById(2131297562);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131297565;
      View dividerTop = rootView.findViewById(2131297565);
      if (dividerTop == null) {
        break missingId;
      }

      // Casts the root again to the same type; it cannot fail here because the cast above already
      // succeeded.
      return new SkinRankItemBinding((SkinItemCustomView) rootView, leftIcon, avatarImage, badgeIcon,
          descText, exposureLayout, itemView, nameText, dividerBottom, dividerTop);
    }
    // Resolves the last stored id to its resource name; because itemView changes no id, the name
    // always belongs to a looked-up child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
