/*
 * Binds the mine-sticker item layout with an icon, a round avatar and a title. inflate creates the
 * item, optionally attaches it, and passes it to bind. bind casts the root first, then finds three
 * children by ID. It throws a NullPointerException naming the first missing one. The imported R is
 * the skin.support class, so the app's own R is always written fully qualified.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.support.widget.RoundImageView;
import common.view.KiwiTextView;

import skin.support.R;

/**
 * 我的表情贴纸布局
 */
public final class ItemMineStickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here and in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final KiwiTextView title;

  private ItemMineStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon,
      @NonNull RoundImageView avatar, @NonNull KiwiTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineStickerBinding inflate(@NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineStickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // The layout ID is qualified with the app's R because the unqualified R in this class refers
    // to skin.support.
    View root = inflater.inflate(com.draviria.universal.keyboard.R.layout.item_mine_sticker, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineStickerBinding bind(@NonNull View rootView) {
    // 依次查找各个子视图，缺少任何一个时抛出带资源名的异常
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with a
      // ClassCastException before any ID is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // imageView and stickerAvatar are app IDs, written with the fully qualified R.
      id = com.draviria.universal.keyboard.R.id.imageView;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.draviria.universal.keyboard.R.id.stickerAvatar;
      RoundImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Unqualified R here is the imported skin.support class, so the title is matched by that
      // class's tv_title ID.
      id = R.id.tv_title;
      KiwiTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // contentLayout is passed for both root and contentLayout, so getRoot and the contentLayout
      // field return the same view.
      return new ItemMineStickerBinding(contentLayout, contentLayout, icon, avatar, title);
    }
    // Example: if stickerAvatar is missing, id still holds that app ID, and the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
