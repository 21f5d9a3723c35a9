/*
 * Gives typed access to the views of the extra_emoji_think layout. Both inflate overloads inflate
 * the layout and hand the root to bind. bind finds each child by ID and builds an instance holding
 * final references, so callers read fields instead of repeating lookups. A missing child stops
 * bind with a NullPointerException naming that ID, and the root must be a ConstraintLayout because
 * it is cast to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

public final class ExtraEmojiThinkBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToggleButton atbThinkClose;

  @NonNull
  public final KiwiTextView btvCloseTip;

  @NonNull
  public final KiwiTextView btvEmptyTip;

  @NonNull
  public final ImageView extraEmojiThinkClose;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout extraEmojiThinkContentLayout;

  @NonNull
  public final RecyclerView extraEmojiThinkList;

  private ExtraEmojiThinkBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppToggleButton atbThinkClose, @NonNull KiwiTextView btvCloseTip,
      @NonNull KiwiTextView btvEmptyTip, @NonNull ImageView extraEmojiThinkClose,
      @NonNull ConstraintLayout extraEmojiThinkContentLayout,
      @NonNull RecyclerView extraEmojiThinkList) {
    this.rootView = rootView;
    this.atbThinkClose = atbThinkClose;
    this.btvCloseTip = btvCloseTip;
    this.btvEmptyTip = btvEmptyTip;
    this.extraEmojiThinkClose = extraEmojiThinkClose;
    this.extraEmojiThinkContentLayout = extraEmojiThinkContentLayout;
    this.extraEmojiThinkList = extraEmojiThinkList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ExtraEmojiThinkBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraEmojiThinkBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by hand below, but passing parent still lets the inflater
    // build layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.extra_emoji_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraEmojiThinkBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out past the return, and id still holds the ID that failed, which the
    // code after the block turns into the message.
    missingId: {
      id = R.id.atb_think_close;
      AppToggleButton atbThinkClose = rootView.findViewById(id);
      if (atbThinkClose == null) {
        break missingId;
      }

      id = R.id.btv_close_tip;
      KiwiTextView btvCloseTip = rootView.findViewById(id);
      if (btvCloseTip == null) {
        break missingId;
      }

      id = R.id.btv_empty_tip;
      KiwiTextView btvEmptyTip = rootView.findViewById(id);
      if (btvEmptyTip == null) {
        break missingId;
      }

      id = R.id.extra_emoji_think_close;
      ImageView extraEmojiThinkClose = rootView.findViewById(id);
      if (extraEmojiThinkClose == null) {
        break missingId;
      }

      // The root is cast without a lookup, so this step cannot break out; a root of another type
      // fails here with a ClassCastException.
      ConstraintLayout extraEmojiThinkContentLayout = (ConstraintLayout) rootView;

      id = R.id.extra_emoji_think_list;
      RecyclerView extraEmojiThinkList = rootView.findViewById(id);
      if (extraEmojiThinkList == null) {
        break missingId;
      }

      return new ExtraEmojiThinkBinding2((ConstraintLayout) rootView, atbThinkClose, btvCloseTip,
          btvEmptyTip, extraEmojiThinkClose, extraEmojiThinkContentLayout, extraEmojiThinkList);
    }
    // getResourceName gives the full resource name, so the message shows a readable name instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
