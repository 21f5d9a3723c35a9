/*
 * Inflates or wraps the pop_textsize_setting layout, whose root must be a LinearLayout, and
 * resolves two RangeSeekBars, four KiwiTextViews, four TextViews and an inner LinearLayout into
 * typed final fields. The container field is the root itself, not a looked-up child. Both inflate
 * overloads end in bind, which checks each id in the order the fields are declared and throws on
 * the first one missing, so every field of a constructed binding is non-null. The binding sets no
 * values, ranges or listeners on the seek bars.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.draviria.universal.inputmethod.R;

import common.view.KiwiTextView;

public final class PopTextsizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from seekBar: the two RangeSeekBars come from ids kb_seekBar and seekBar, and each
   * one is checked on its own.
   */
  @NonNull
  public final RangeSeekBar kbSeekBar;

  /**
   * Same object as rootView and getRoot(); bind assigns it without any id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llySound;

  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final KiwiTextView tvConfirm;

  @NonNull
  public final KiwiTextView tvDefault;

  /**
   * Filled from id tv_litter_candidate_a, and its three TextView siblings use the matching litter
   * and max, candidate and keyboard ids; a missing one is reported under its own id.
   */
  @NonNull
  public final TextView litterCandidateText;

  @NonNull
  public final TextView litterKeyboardText;

  @NonNull
  public final TextView maxCandidateText;

  @NonNull
  public final TextView maxKeyboardText;

  @NonNull
  public final KiwiTextView remindCandidateText;

  @NonNull
  public final KiwiTextView remindKeyboardText;

  private PopTextsizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar kbSeekBar, @NonNull LinearLayout container,
      @NonNull LinearLayout llySound, @NonNull RangeSeekBar seekBar,
      @NonNull KiwiTextView tvConfirm, @NonNull KiwiTextView tvDefault,
      @NonNull TextView litterCandidateText, @NonNull TextView litterKeyboardText,
      @NonNull TextView maxCandidateText, @NonNull TextView maxKeyboardText,
      @NonNull KiwiTextView remindCandidateText, @NonNull KiwiTextView remindKeyboardText) {
    this.rootView = rootView;
    this.kbSeekBar = kbSeekBar;
    this.container = container;
    this.llySound = llySound;
    this.seekBar = seekBar;
    this.tvConfirm = tvConfirm;
    this.tvDefault = tvDefault;
    this.litterCandidateText = litterCandidateText;
    this.litterKeyboardText = litterKeyboardText;
    this.maxCandidateText = maxCandidateText;
    this.maxKeyboardText = maxKeyboardText;
    this.remindCandidateText = remindCandidateText;
    this.remindKeyboardText = remindKeyboardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTextsizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTextsizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the inflated root that bind expects; with
    // a non-null parent, the inflater still uses it to build layout params.
    View root = inflater.inflate(R.layout.pop_textsize_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTextsizeSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.kb_seekBar;
      RangeSeekBar kbSeekBar = (RangeSeekBar) rootView.findViewById(id);
      if (kbSeekBar == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so it cannot trigger the missing-view path;
      // the cast happens before llySound is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.llySound;
      LinearLayout llySound = (LinearLayout) rootView.findViewById(id);
      if (llySound == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RangeSeekBar seekBar = (RangeSeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // PopStransBallBinding also binds the id tv_confirm; each binding searches only within its
      // own root, so each finds its own view.
      id = R.id.tv_confirm;
      KiwiTextView tvConfirm = (KiwiTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_default;
      KiwiTextView tvDefault = (KiwiTextView) rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_litter_candidate_a;
      TextView litterCandidateText = (TextView) rootView.findViewById(id);
      if (litterCandidateText == null) {
        break missingId;
      }

      id = R.id.tv_litter_keyboard_a;
      TextView litterKeyboardText = (TextView) rootView.findViewById(id);
      if (litterKeyboardText == null) {
        break missingId;
      }

      id = R.id.tv_max_candidate_a;
      TextView maxCandidateText = (TextView) rootView.findViewById(id);
      if (maxCandidateText == null) {
        break missingId;
      }

      id = R.id.tv_max_keyboard_a;
      TextView maxKeyboardText = (TextView) rootView.findViewById(id);
      if (maxKeyboardText == null) {
        break missingId;
      }

      id = R.id.tv_remind_candidate;
      KiwiTextView remindCandidateText = (KiwiTextView) rootView.findViewById(id);
      if (remindCandidateText == null) {
        break missingId;
      }

      id = R.id.tv_remind_keyboard;
      KiwiTextView remindKeyboardText = (KiwiTextView) rootView.findViewById(id);
      if (remindKeyboardText == null) {
        break missingId;
      }

      // The constructor arguments follow the field order exactly; the LinearLayout cast of the
      // root throws ClassCastException if the root has a different type.
      return new PopTextsizeSettingBinding((LinearLayout) rootView, kbSeekBar, container, llySound,
          seekBar, tvConfirm, tvDefault, litterCandidateText, litterKeyboardText, maxCandidateText,
          maxKeyboardText, remindCandidateText, remindKeyboardText);
    }
    // For example, if tv_default were absent while kb_seekBar, llySound, seekBar and tv_confirm
    // were found, the message would end in id/tv_default.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
