/*
 * Gives typed access to the text tools panel: nine views in a ConstraintLayout, namely select-all,
 * clipboard, clipboard background, copy, cut, left, paste, right and close icons. The inflate
 * overloads create the tree and hand it to bind. bind resolves the icons in a fixed order and
 * builds the holder only when every one exists, otherwise it throws naming the first absent id.
 * The root and the container field refer to one and the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

/**
 * UI View binding for R.layout.container_text_tools.
 */
public final class ContainerTextToolsBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it, and container points to this same object.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changing this field's layout
   * changes the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView chooseAllIcon;

  @NonNull
  public final ImageView clipboardIcon;

  @NonNull
  public final ImageView clipboardBgIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView cutIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView pasteIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  private ContainerTextToolsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView chooseAllIcon,
      @NonNull ImageView clipboardIcon, @NonNull ImageView clipboardBgIcon,
      @NonNull ImageView copyIcon, @NonNull ImageView cutIcon, @NonNull ImageView leftIcon,
      @NonNull ImageView pasteIcon, @NonNull ImageView rightIcon, @NonNull ImageView closeIcon) {
    this.root = root;
    this.container = container;
    this.chooseAllIcon = chooseAllIcon;
    this.clipboardIcon = clipboardIcon;
    this.clipboardBgIcon = clipboardBgIcon;
    this.copyIcon = copyIcon;
    this.cutIcon = cutIcon;
    this.leftIcon = leftIcon;
    this.pasteIcon = pasteIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContainerTextToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment yields a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerTextToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind always gets the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.container_text_tools, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTextToolsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched for, so a break out of the block reports
    // exactly that one.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_choose_all;
      ImageView chooseAllIcon = rootView.findViewById(id);
      if (chooseAllIcon == null) {
        break missingId;
      }

      id = R.id.iv_clipboard;
      ImageView clipboardIcon = rootView.findViewById(id);
      if (clipboardIcon == null) {
        break missingId;
      }

      id = R.id.iv_clipboard_bg;
      ImageView clipboardBgIcon = rootView.findViewById(id);
      if (clipboardBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_cut;
      ImageView cutIcon = rootView.findViewById(id);
      if (cutIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView pasteIcon = rootView.findViewById(id);
      if (pasteIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // The last of the nine lookups; if it is absent, the eight icons found earlier are discarded
      // along with it.
      id = R.id.iv_tools_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as the root and once as container.
      return new ContainerTextToolsBinding((ConstraintLayout) rootView, container, chooseAllIcon,
          clipboardIcon, clipboardBgIcon, copyIcon, cutIcon, leftIcon, pasteIcon, rightIcon,
          closeIcon);
    }
    // Reached only through a break, so id is the first of the nine ids that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
