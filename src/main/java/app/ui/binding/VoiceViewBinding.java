/*
 * Binds the voice input layout and exposes its root, a voice icon, a ripple animation view, a tip
 * label and the recognizer view as typed fields. inflate creates the tree and hands it to bind.
 * bind casts the root first, then finds the four children in order before constructing the
 * binding. voiceLayout and the private root are the same object.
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
import com.draviria.universal.inputmethod.input.widiget.voice.RippleView;
import com.draviria.universal.inputmethod.input.widiget.voice.VoiceRecognizerView;

import common.view.KiwiTextView;

public final class VoiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final KiwiTextView tipText;

  @NonNull
  public final VoiceRecognizerView voiceRecognizer;

  /**
   * Receives the root twice, as rootView and voiceLayout, so getRoot and voiceLayout return the
   * same ConstraintLayout.
   */
  private VoiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView voiceIcon,
      @NonNull RippleView rippleView, @NonNull KiwiTextView tipText,
      @NonNull VoiceRecognizerView voiceRecognizer) {
    this.rootView = rootView;
    this.voiceLayout = voiceLayout;
    this.voiceIcon = voiceIcon;
    this.rippleView = rippleView;
    this.tipText = tipText;
    this.voiceRecognizer = voiceRecognizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies layout params but defers attaching to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceViewBinding bind(@NonNull View rootView) {
    // Unlike the child lookups, this cast runs before the labeled block, so a root that is not a
    // ConstraintLayout throws ClassCastException before any missing-child check.
    ConstraintLayout voiceLayout = (ConstraintLayout) rootView;
    int id;
    // The first missing ID among iv_voice, rip_view, tv_tip and voiceRecognizer is left in id when
    // the break jumps past the return.
    missingId: {
      id = R.id.iv_voice;
      ImageView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.rip_view;
      RippleView rippleView = rootView.findViewById(id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      KiwiTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.voiceRecognizer;
      // VoiceRecognizerView is bound by its concrete type; the assignment's implicit cast fails
      // with ClassCastException if this ID names another view class.
      VoiceRecognizerView voiceRecognizer = rootView.findViewById(id);
      if (voiceRecognizer == null) {
        break missingId;
      }

      // The root is passed twice because the layout's own root serves as voiceLayout.
      return new VoiceViewBinding(voiceLayout, voiceLayout, voiceIcon, rippleView, tipText,
          voiceRecognizer);
    }
    // Converts the ID left in id into its package:id/name form, for example ending in id/rip_view
    // when only the ripple view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
