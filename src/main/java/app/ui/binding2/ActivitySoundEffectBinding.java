/*
 * Collects twenty-one child views of a layout into typed public fields on one object, plus the
 * ConstraintLayout root that getRoot returns. inflate creates the tree and passes it to bind. bind
 * resolves each required id in a fixed order and fails fast with a NullPointerException naming the
 * first id it cannot find. Sound and vibration each get a linear layout, a seek bar, a toggle, min
 * and max icons and a remind text, so those fields come in matching pairs. Nothing here reads or
 * writes the state of any view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;

import common.support.widget.AppToggleButton;
import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class ActivitySoundEffectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final FitTransparentStatusBarTitleLayout titleLayout;

  /**
   * Bound to the plain id icon, not to any of the min or max icon ids.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView maxSoundIcon;

  @NonNull
  public final ImageView maxVibrationIcon;

  @NonNull
  public final ImageView minSoundIcon;

  @NonNull
  public final ImageView minVibrationIcon;

  /**
   * Bound to the id relativeLayout2.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final LinearLayout vibrationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind sets neither range nor progress on the two seek bars, so those values come from the
   * layout or from callers.
   */
  @NonNull
  public final SeekBar soundSeekBar;

  @NonNull
  public final SeekBar vibrationSeekBar;

  @NonNull
  public final AppToggleButton soundToggle;

  @NonNull
  public final AppToggleButton vibrationToggle;

  /**
   * Bound to the id dialog_order_name, so the field name and the id differ; searching the layout
   * for labelText finds nothing.
   */
  @NonNull
  public final KiwiTextView labelText;

  @NonNull
  public final KiwiTextView soundRemindText;

  @NonNull
  public final KiwiTextView modeText;

  /**
   * Looked up with an id from skin.support.R, unlike every other field here.
   */
  @NonNull
  public final KiwiTextView titleText;

  @NonNull
  public final KiwiTextView vibrationRemindText;

  /**
   * Arguments follow bind's lookup order. The constructor only stores them, and bind calls it only
   * after every lookup succeeds.
   */
  private ActivitySoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CheckBox secondCheckBox,
      @NonNull FitTransparentStatusBarTitleLayout titleLayout, @NonNull ImageView icon,
      @NonNull ImageView maxSoundIcon, @NonNull ImageView maxVibrationIcon,
      @NonNull ImageView minSoundIcon, @NonNull ImageView minVibrationIcon,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout soundLayout,
      @NonNull LinearLayout vibrationLayout, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar soundSeekBar, @NonNull SeekBar vibrationSeekBar,
      @NonNull AppToggleButton soundToggle, @NonNull AppToggleButton vibrationToggle,
      @NonNull KiwiTextView labelText, @NonNull KiwiTextView soundRemindText,
      @NonNull KiwiTextView modeText, @NonNull KiwiTextView titleText,
      @NonNull KiwiTextView vibrationRemindText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.secondCheckBox = secondCheckBox;
    this.titleLayout = titleLayout;
    this.icon = icon;
    this.maxSoundIcon = maxSoundIcon;
    this.maxVibrationIcon = maxVibrationIcon;
    this.minSoundIcon = minSoundIcon;
    this.minVibrationIcon = minVibrationIcon;
    this.relativeLayout = relativeLayout;
    this.soundLayout = soundLayout;
    this.vibrationLayout = vibrationLayout;
    this.recyclerView = recyclerView;
    this.soundSeekBar = soundSeekBar;
    this.vibrationSeekBar = vibrationSeekBar;
    this.soundToggle = soundToggle;
    this.vibrationToggle = vibrationToggle;
    this.labelText = labelText;
    this.soundRemindText = soundRemindText;
    this.modeText = modeText;
    this.titleText = titleText;
    this.vibrationRemindText = vibrationRemindText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundEffectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order; if several views are missing, only the first in this sequence
      // is reported.
      id = R.id.checkBox;
      // findViewById searches the root and all its descendants. A view with this id but another
      // type fails with ClassCastException at the assignment, before the null check is reached.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox secondCheckBox = rootView.findViewById(id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.fbarTitle;
      FitTransparentStatusBarTitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_max_sound;
      ImageView maxSoundIcon = rootView.findViewById(id);
      if (maxSoundIcon == null) {
        break missingId;
      }

      id = R.id.iv_max_vibration;
      ImageView maxVibrationIcon = rootView.findViewById(id);
      if (maxVibrationIcon == null) {
        break missingId;
      }

      id = R.id.iv_min_sound;
      ImageView minSoundIcon = rootView.findViewById(id);
      if (minSoundIcon == null) {
        break missingId;
      }

      id = R.id.iv_min_vibration;
      ImageView minVibrationIcon = rootView.findViewById(id);
      if (minVibrationIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      LinearLayout soundLayout = rootView.findViewById(id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.vibration_layout;
      LinearLayout vibrationLayout = rootView.findViewById(id);
      if (vibrationLayout == null) {
        break missingId;
      }

      // The list is bound to recycler_sound, not to a generic recycler id.
      id = R.id.recycler_sound;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_sound;
      SeekBar soundSeekBar = rootView.findViewById(id);
      if (soundSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_vibration;
      SeekBar vibrationSeekBar = rootView.findViewById(id);
      if (vibrationSeekBar == null) {
        break missingId;
      }

      id = R.id.sound_toggle;
      AppToggleButton soundToggle = rootView.findViewById(id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.vibration_toggle;
      AppToggleButton vibrationToggle = rootView.findViewById(id);
      if (vibrationToggle == null) {
        break missingId;
      }

      // The view stored as labelText is found under dialog_order_name.
      id = R.id.dialog_order_name;
      KiwiTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_sound_remind;
      KiwiTextView soundRemindText = rootView.findViewById(id);
      if (soundRemindText == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      KiwiTextView modeText = rootView.findViewById(id);
      if (modeText == null) {
        break missingId;
      }

      // Unlike every other id in this method, tv_title is taken from skin.support.R rather than
      // the app's R class.
      id = skin.support.R.id.tv_title;
      KiwiTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_vibration_remind;
      KiwiTextView vibrationRemindText = rootView.findViewById(id);
      if (vibrationRemindText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. If it is not,
      // ClassCastException is thrown only after all twenty-one lookups have succeeded.
      return new ActivitySoundEffectBinding((ConstraintLayout) rootView, checkBox, secondCheckBox,
          titleLayout, icon, maxSoundIcon, maxVibrationIcon, minSoundIcon, minVibrationIcon,
          relativeLayout, soundLayout, vibrationLayout, recyclerView, soundSeekBar,
          vibrationSeekBar, soundToggle, vibrationToggle, labelText, soundRemindText, modeText,
          titleText, vibrationRemindText);
    }
    // getResourceName yields a package:type/name string. For an id unknown to these Resources, it
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
