/*
 * Gives typed access to the clipboard popup layout under a FrameLayout root. It holds fifteen
 * child references: a toggle, a delete popup layout, icons, containers, a list, a skinned line,
 * text views, and a nested holder for the empty-list view. inflate creates the tree and passes it
 * to bind. bind resolves the children in a fixed order and hands the empty-list view to
 * EmptyItemChipboardBinding.bind. It builds this holder only if every lookup succeeds, otherwise
 * it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.SkinLineView;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

/**
 * UI View binding for R.layout.pop_chipboard.
 */
public final class PopChipboardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppToggleButton autoSaveToggle;

  @NonNull
  public final FrameLayout deletePopLayout;

  @NonNull
  public final ImageView closePopIcon;

  @NonNull
  public final ImageView deleteAllIcon;

  /**
   * Found by id inside the tree. It is a ConstraintLayout, and a view cannot be both that and a
   * FrameLayout, so it is never the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout chipToolsLayout;

  /**
   * Holds a nested holder wrapping the view found under ll_empty_rv, not that view directly.
   */
  @NonNull
  public final EmptyItemChipboardBinding emptyRv;

  @NonNull
  public final SkinLineView topLine;

  /**
   * Exposed as found; this holder never sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView chipItemsList;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final KiwiTextView bottomTipText;

  @NonNull
  public final KiwiTextView cancelText;

  @NonNull
  public final KiwiTextView clearInfoText;

  @NonNull
  public final KiwiTextView clipText;

  @NonNull
  public final KiwiTextView confirmText;

  private PopChipboardBinding(@NonNull FrameLayout root, @NonNull AppToggleButton autoSaveToggle,
      @NonNull FrameLayout deletePopLayout, @NonNull ImageView closePopIcon,
      @NonNull ImageView deleteAllIcon, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout chipToolsLayout, @NonNull EmptyItemChipboardBinding emptyRv,
      @NonNull SkinLineView topLine, @NonNull RecyclerView chipItemsList,
      @NonNull RelativeLayout bottomBar, @NonNull KiwiTextView bottomTipText,
      @NonNull KiwiTextView cancelText, @NonNull KiwiTextView clearInfoText,
      @NonNull KiwiTextView clipText, @NonNull KiwiTextView confirmText) {
    this.root = root;
    this.autoSaveToggle = autoSaveToggle;
    this.deletePopLayout = deletePopLayout;
    this.closePopIcon = closePopIcon;
    this.deleteAllIcon = deleteAllIcon;
    this.container = container;
    this.chipToolsLayout = chipToolsLayout;
    this.emptyRv = emptyRv;
    this.topLine = topLine;
    this.chipItemsList = chipItemsList;
    this.bottomBar = bottomBar;
    this.bottomTipText = bottomTipText;
    this.cancelText = cancelText;
    this.clearInfoText = clearInfoText;
    this.clipText = clipText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopChipboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching is done below, so bind sees the
    // popup root.
    View root = inflater.inflate(R.layout.pop_chipboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChipboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break carries the id that failed to the code after the
    // block.
    missingId: {
      id = R.id.atb_auto_save;
      AppToggleButton autoSaveToggle = rootView.findViewById(id);
      if (autoSaveToggle == null) {
        break missingId;
      }

      id = R.id.fl_delete_pop;
      FrameLayout deletePopLayout = rootView.findViewById(id);
      if (deletePopLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_pop;
      ImageView closePopIcon = rootView.findViewById(id);
      if (closePopIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      ImageView deleteAllIcon = rootView.findViewById(id);
      if (deleteAllIcon == null) {
        break missingId;
      }

      id = R.id.lay_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_chip_tools;
      RelativeLayout chipToolsLayout = rootView.findViewById(id);
      if (chipToolsLayout == null) {
        break missingId;
      }

      // The empty-list view is fetched as a plain View first so its absence is caught here, before
      // it is handed to the nested bind.
      id = R.id.ll_empty_rv;
      View emptyRv = rootView.findViewById(id);
      if (emptyRv == null) {
        break missingId;
      }
      // Runs only after the null check above, and the resulting nested holder is what the
      // constructor receives for emptyRv.
      EmptyItemChipboardBinding binding_emptyRv = EmptyItemChipboardBinding.bind(emptyRv);

      id = R.id.rl_top_line;
      SkinLineView topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.rv_chip_items;
      RecyclerView chipItemsList = rootView.findViewById(id);
      if (chipItemsList == null) {
        break missingId;
      }

      // The id is fetched into a RelativeLayout, so the layout must use that class or a subclass
      // for it.
      id = R.id.tv_bottom_bar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      KiwiTextView bottomTipText = rootView.findViewById(id);
      if (bottomTipText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      KiwiTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_clear_info;
      KiwiTextView clearInfoText = rootView.findViewById(id);
      if (clearInfoText == null) {
        break missingId;
      }

      id = R.id.tv_clip;
      KiwiTextView clipText = rootView.findViewById(id);
      if (clipText == null) {
        break missingId;
      }

      // The last lookup; every earlier one has already succeeded when this line runs.
      id = R.id.tv_confirm;
      KiwiTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PopChipboardBinding((FrameLayout) rootView, autoSaveToggle, deletePopLayout,
          closePopIcon, deleteAllIcon, container, chipToolsLayout, binding_emptyRv, topLine,
          chipItemsList, bottomBar, bottomTipText, cancelText, clearInfoText, clipText,
          confirmText);
    }
    // Builds the exception message from the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
