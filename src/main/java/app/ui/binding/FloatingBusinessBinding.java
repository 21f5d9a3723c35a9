/*
 * Holds direct references to the views of the floating_business layout, so callers can reach them
 * without repeated ID lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each child by ID once, in a fixed order, and either builds the object or throws on
 * the first absent child. The instance has no other state: its fields are final and set only by
 * the private constructor, which only bind calls, so every instance comes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.widiget.toolbar.BarmakToolBarContainer;

import skin.support.widget.VectorSkinImageView;

/**
 * Each public field is resolved once in bind and never reassigned, so it stays tied to the view
 * tree it was bound from; another inflate call yields a separate tree with separate handles.
 */
public final class FloatingBusinessBinding implements ViewBinding {

  /**
   * Root of the bound tree, typed as the layout's container class; it stays private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final BarmakToolBarContainer rootView;

  @NonNull
  public final LinearLayout blankView;

  @NonNull
  public final LinearLayout clickClipboard;

  @NonNull
  public final LinearLayout clickCollectEmotion;

  @NonNull
  public final LinearLayout clickSettingLayout;

  @NonNull
  public final RelativeLayout clickgif;

  @NonNull
  public final VectorSkinImageView imgClipboard;

  @NonNull
  public final VectorSkinImageView imgCollectEmotion;

  @NonNull
  public final ImageView ivFirstEmotionRedMessage;

  @NonNull
  public final VectorSkinImageView ivGif;

  @NonNull
  public final VectorSkinImageView ivGifBg;

  @NonNull
  public final ImageView ivKBSetting;

  @NonNull
  public final VectorSkinImageView ivKBSettingSvg;

  @NonNull
  public final ImageView ivRedMessage;

  @NonNull
  public final VectorSkinImageView ivTrans;

  @NonNull
  public final VectorSkinImageView ivTransBg;

  @NonNull
  public final VectorSkinImageView ivVoice;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llClickVoice;

  /**
   * Reached only after every lookup in bind has returned non-null, which is what makes the NonNull
   * annotations on these fields hold.
   */
  private FloatingBusinessBinding(@NonNull BarmakToolBarContainer rootView,
      @NonNull LinearLayout blankView, @NonNull LinearLayout clickClipboard,
      @NonNull LinearLayout clickCollectEmotion, @NonNull LinearLayout clickSettingLayout,
      @NonNull RelativeLayout clickgif, @NonNull VectorSkinImageView imgClipboard,
      @NonNull VectorSkinImageView imgCollectEmotion,
      @NonNull ImageView ivFirstEmotionRedMessage, @NonNull VectorSkinImageView ivGif,
      @NonNull VectorSkinImageView ivGifBg, @NonNull ImageView ivKBSetting,
      @NonNull VectorSkinImageView ivKBSettingSvg, @NonNull ImageView ivRedMessage,
      @NonNull VectorSkinImageView ivTrans, @NonNull VectorSkinImageView ivTransBg,
      @NonNull VectorSkinImageView ivVoice, @NonNull View line,
      @NonNull LinearLayout llClickVoice) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.clickClipboard = clickClipboard;
    this.clickCollectEmotion = clickCollectEmotion;
    this.clickSettingLayout = clickSettingLayout;
    this.clickgif = clickgif;
    this.imgClipboard = imgClipboard;
    this.imgCollectEmotion = imgCollectEmotion;
    this.ivFirstEmotionRedMessage = ivFirstEmotionRedMessage;
    this.ivGif = ivGif;
    this.ivGifBg = ivGifBg;
    this.ivKBSetting = ivKBSetting;
    this.ivKBSettingSvg = ivKBSettingSvg;
    this.ivRedMessage = ivRedMessage;
    this.ivTrans = ivTrans;
    this.ivTransBg = ivTransBg;
    this.ivVoice = ivVoice;
    this.line = line;
    this.llClickVoice = llClickVoice;
  }

  /**
   * Returns the same object that was given to bind, already narrowed to the container type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public BarmakToolBarContainer getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot apply the root's XML layout params, and nothing is
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FloatingBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; the attach flag
    // stays false so this call returns the inflated root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.floating_business, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // add happens before bind, so a missing child still throws after the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view that
    // failed; for example, if clickgif is absent, the first four lookups pass, id holds
    // R.id.clickgif, and the message ends in id/clickgif.
    missingId: {
      id = R.id.blankView;
      LinearLayout blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.clickClipboard;
      LinearLayout clickClipboard = rootView.findViewById(id);
      if (clickClipboard == null) {
        break missingId;
      }

      id = R.id.clickCollectEmotion;
      LinearLayout clickCollectEmotion = rootView.findViewById(id);
      if (clickCollectEmotion == null) {
        break missingId;
      }

      id = R.id.clickSettingLayout;
      LinearLayout clickSettingLayout = rootView.findViewById(id);
      if (clickSettingLayout == null) {
        break missingId;
      }

      id = R.id.clickgif;
      RelativeLayout clickgif = rootView.findViewById(id);
      if (clickgif == null) {
        break missingId;
      }

      id = R.id.img_clipboard;
      VectorSkinImageView imgClipboard = rootView.findViewById(id);
      if (imgClipboard == null) {
        break missingId;
      }

      id = R.id.img_collect_emotion;
      VectorSkinImageView imgCollectEmotion = rootView.findViewById(id);
      if (imgCollectEmotion == null) {
        break missingId;
      }

      id = R.id.iv_first_emotion_red_message;
      ImageView ivFirstEmotionRedMessage = rootView.findViewById(id);
      if (ivFirstEmotionRedMessage == null) {
        break missingId;
      }

      id = R.id.ivGif;
      VectorSkinImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivGifBg;
      VectorSkinImageView ivGifBg = rootView.findViewById(id);
      if (ivGifBg == null) {
        break missingId;
      }

      id = R.id.ivKBSetting;
      ImageView ivKBSetting = rootView.findViewById(id);
      if (ivKBSetting == null) {
        break missingId;
      }

      id = R.id.ivKBSetting_svg;
      VectorSkinImageView ivKBSettingSvg = rootView.findViewById(id);
      if (ivKBSettingSvg == null) {
        break missingId;
      }

      id = R.id.iv_red_message;
      ImageView ivRedMessage = rootView.findViewById(id);
      if (ivRedMessage == null) {
        break missingId;
      }

      id = R.id.ivTrans;
      VectorSkinImageView ivTrans = rootView.findViewById(id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ivTransBg;
      VectorSkinImageView ivTransBg = rootView.findViewById(id);
      if (ivTransBg == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      VectorSkinImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llClickVoice;
      LinearLayout llClickVoice = rootView.findViewById(id);
      if (llClickVoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not the container type, and it runs only
      // after every child lookup has succeeded.
      return new FloatingBusinessBinding((BarmakToolBarContainer) rootView, blankView,
          clickClipboard, clickCollectEmotion, clickSettingLayout, clickgif, imgClipboard,
          imgCollectEmotion, ivFirstEmotionRedMessage, ivGif, ivGifBg, ivKBSetting,
          ivKBSettingSvg, ivRedMessage, ivTrans, ivTransBg, ivVoice, line, llClickVoice);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
