/*
 * Binds the fragment_key_sound_list layout, a ConstraintLayout root holding a RecyclerView and a
 * title text view, through the same path: inflate creates the tree and bind resolves both children
 * by ID, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class FragmentKeySoundListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final KiwiTextView tvTitle;

  private FragmentKeySoundListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAudioList, @NonNull KiwiTextView tvTitle) {
    this.rootView = rootView;
    this.rvAudioList = rvAudioList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeySoundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeySoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView afterwards, so bind
    // receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.fragment_key_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeySoundListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The list is looked up before the title; if both are missing, only the list's ID is reported,
    // because the first failure ends the block.
    missingId: {
      id = R.id.rv_audio_list;
      RecyclerView rvAudioList = rootView.findViewById(id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, and only
      // after both children were found.
      return new FragmentKeySoundListBinding((ConstraintLayout) rootView, rvAudioList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
