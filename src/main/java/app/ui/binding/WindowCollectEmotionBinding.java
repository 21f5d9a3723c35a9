/*
 * Typed holder for window_collect_emotion, a FrameLayout root holding a content ConstraintLayout
 * and an add control. It also holds a child title bar with a back image and title text, and four
 * widgets: a top bar, a DoutuWidget, an emoji list and an expression widget. inflate builds the
 * layout unattached, optionally adds it to a parent, and calls bind. bind looks up all ten ids in
 * order, throws a NullPointerException naming the first missing one, and casts the root last.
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
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.expression.ui.EmotionTopbarWidget;
import com.draviria.universal.inputmethod.expression.ui.doutuWidgetViews.DoutuWidget;
import com.draviria.universal.inputmethod.expression.ui.emojiViews.EmojiListWidget;
import com.draviria.universal.inputmethod.expression.ui.expressionWidgetViews.ExpressionWidget;

import common.view.KiwiTextView;

public final class WindowCollectEmotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Every field is assigned once in the constructor from bind's lookups, and is never null in a
   * returned instance.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAdded;

  @NonNull
  public final KiwiTextView tvAdd;

  @NonNull
  public final ImageView windowCollectEmotionChildBack;

  @NonNull
  public final RelativeLayout windowCollectEmotionChildTitle;

  @NonNull
  public final KiwiTextView windowCollectEmotionChildTitleText;

  /**
   * findViewById is generic, so the view with this id must really be a DoutuWidget. Another type
   * passes the null check but throws ClassCastException when assigned.
   */
  @NonNull
  public final DoutuWidget windowCollectEmotionDoutuWidget;

  /**
   * The same type rule applies to the emoji list, expression and top bar widgets: a wrong view
   * class under the right id fails with ClassCastException, not with the missing view message.
   */
  @NonNull
  public final EmojiListWidget windowCollectEmotionEmojicontainer;

  @NonNull
  public final ExpressionWidget windowCollectEmotionExpressionWidget;

  @NonNull
  public final EmotionTopbarWidget windowCollectEmotionTopbar;

  /**
   * Private, so only bind constructs instances. Two ImageViews, two KiwiTextViews and the widgets
   * are passed positionally, so the order here must match the call in bind.
   */
  private WindowCollectEmotionBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAdded, @NonNull KiwiTextView tvAdd,
      @NonNull ImageView windowCollectEmotionChildBack,
      @NonNull RelativeLayout windowCollectEmotionChildTitle,
      @NonNull KiwiTextView windowCollectEmotionChildTitleText,
      @NonNull DoutuWidget windowCollectEmotionDoutuWidget,
      @NonNull EmojiListWidget windowCollectEmotionEmojicontainer,
      @NonNull ExpressionWidget windowCollectEmotionExpressionWidget,
      @NonNull EmotionTopbarWidget windowCollectEmotionTopbar) {
    this.root = root;
    this.clContent = clContent;
    this.ivAdded = ivAdded;
    this.tvAdd = tvAdd;
    this.windowCollectEmotionChildBack = windowCollectEmotionChildBack;
    this.windowCollectEmotionChildTitle = windowCollectEmotionChildTitle;
    this.windowCollectEmotionChildTitleText = windowCollectEmotionChildTitleText;
    this.windowCollectEmotionDoutuWidget = windowCollectEmotionDoutuWidget;
    this.windowCollectEmotionEmojicontainer = windowCollectEmotionEmojicontainer;
    this.windowCollectEmotionExpressionWidget = windowCollectEmotionExpressionWidget;
    this.windowCollectEmotionTopbar = windowCollectEmotionTopbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WindowCollectEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCollectEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only provides layout params at this step.
    View root = inflater.inflate(R.layout.window_collect_emotion, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCollectEmotionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // cl_content is checked first. For example, if cl_content and window_collect_emotion_topbar
      // are both missing, only cl_content is named, and the top bar's absence shows up only after
      // that is resolved.
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_added;
      ImageView ivAdded = rootView.findViewById(id);
      if (ivAdded == null) {
        break missingId;
      }

      id = R.id.tv_add;
      KiwiTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_child_back;
      ImageView windowCollectEmotionChildBack = rootView.findViewById(id);
      if (windowCollectEmotionChildBack == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_child_title;
      RelativeLayout windowCollectEmotionChildTitle = rootView.findViewById(id);
      if (windowCollectEmotionChildTitle == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_child_title_text;
      KiwiTextView windowCollectEmotionChildTitleText = rootView.findViewById(id);
      if (windowCollectEmotionChildTitleText == null) {
        break missingId;
      }

      // This typed assignment is where a view of the wrong class under this id throws.
      id = R.id.window_collect_emotion_doutuWidget;
      DoutuWidget windowCollectEmotionDoutuWidget = rootView.findViewById(id);
      if (windowCollectEmotionDoutuWidget == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_emojicontainer;
      EmojiListWidget windowCollectEmotionEmojicontainer = rootView.findViewById(id);
      if (windowCollectEmotionEmojicontainer == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_expressionWidget;
      ExpressionWidget windowCollectEmotionExpressionWidget = rootView.findViewById(id);
      if (windowCollectEmotionExpressionWidget == null) {
        break missingId;
      }

      id = R.id.window_collect_emotion_topbar;
      EmotionTopbarWidget windowCollectEmotionTopbar = rootView.findViewById(id);
      if (windowCollectEmotionTopbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten lookups pass, so a root of another type
      // fails here with ClassCastException.
      return new WindowCollectEmotionBinding((FrameLayout) rootView, clContent, ivAdded, tvAdd,
          windowCollectEmotionChildBack, windowCollectEmotionChildTitle,
          windowCollectEmotionChildTitleText, windowCollectEmotionDoutuWidget,
          windowCollectEmotionEmojicontainer, windowCollectEmotionExpressionWidget,
          windowCollectEmotionTopbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
