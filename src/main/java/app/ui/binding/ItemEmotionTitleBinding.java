/*
 * Typed holder for item_emotion_title, a RelativeLayout root containing two ImageViews found by
 * id. inflate creates the layout unattached, attaches it only when asked, and calls bind. bind
 * requires both ids and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

public final class ItemEmotionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView emotionTitle;

  @NonNull
  public final ImageView ivBg;

  /**
   * Private, so only bind creates instances, after both images are found.
   */
  private ItemEmotionTitleBinding(@NonNull RelativeLayout root, @NonNull ImageView emotionTitle,
      @NonNull ImageView ivBg) {
    this.root = root;
    this.emotionTitle = emotionTitle;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEmotionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emotion_title, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // emotion_title is checked first, so when both images are missing only its name appears in
      // the message.
      id = R.id.emotion_title;
      ImageView emotionTitle = rootView.findViewById(id);
      if (emotionTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise the cast throws ClassCastException even
      // though both lookups passed.
      return new ItemEmotionTitleBinding((RelativeLayout) rootView, emotionTitle, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
