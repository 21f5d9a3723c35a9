/*
 * Typed holder for the emotion top bar layout, whose LinearLayout root contains a back image, a
 * clear icon, a RecyclerView, a RelativeLayout and a search text view. inflate builds
 * widget_collection_emotion_topbar unattached, optionally adds it to a parent, then passes it to
 * bind. bind looks up the five ids in a fixed order and throws a NullPointerException naming the
 * first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

import skin.support.widget.DarkNoSelectorVectorSkinImageView;

public final class EmotionTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DarkNoSelectorVectorSkinImageView back;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relayBack;

  @NonNull
  public final KiwiTextView tvSearch;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   */
  private EmotionTopbarBinding(@NonNull LinearLayout root,
      @NonNull DarkNoSelectorVectorSkinImageView back, @NonNull ImageView ivClear,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout relayBack,
      @NonNull KiwiTextView tvSearch) {
    this.root = root;
    this.back = back;
    this.ivClear = ivClear;
    this.recycler = recycler;
    this.relayBack = relayBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmotionTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.widget_collection_emotion_topbar, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionTopbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: a tree lacking both back and tv_search reports
      // back.
      id = R.id.back;
      DarkNoSelectorVectorSkinImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.relayBack;
      RelativeLayout relayBack = rootView.findViewById(id);
      if (relayBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      KiwiTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException, not as a missing view.
      return new EmotionTopbarBinding((LinearLayout) rootView, back, ivClear, recycler, relayBack,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
