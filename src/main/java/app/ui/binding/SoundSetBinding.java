/*
 * Typed holder for layout_sound_set: a FrameLayout root whose tree holds 24 required views. These
 * are check boxes, seek bars, toggle buttons, icons, text views and the containers around them.
 * inflate creates the layout unattached, optionally adds it to a parent, and calls bind. bind
 * resolves every id one after another, stops at the first null, and throws a NullPointerException
 * naming that id. A returned instance therefore has all 24 references set. The class only holds
 * references; it sets no listeners, values or states on any view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.inputmethod.R;

import common.support.widget.AppToggleButton;
import common.view.KiwiTextView;

public final class SoundSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * cbCustom and cbSystem are separate CheckBox references; nothing here links their checked
   * states.
   */
  @NonNull
  public final CheckBox cbCustom;

  @NonNull
  public final CheckBox cbSystem;

  /**
   * A FrameLayout found by id under the root; it is a different field from root, even though both
   * share a type.
   */
  @NonNull
  public final FrameLayout flAudioList;

  /**
   * Four ImageViews follow ivFinish in a row, so the matching constructor arguments and the bind
   * lookups must keep the same order to avoid binding one icon to another's field.
   */
  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMaxSound;

  @NonNull
  public final ImageView ivMaxVibration;

  @NonNull
  public final ImageView ivMinSound;

  @NonNull
  public final ImageView ivMinVibration;

  @NonNull
  public final LinearLayout llCheckLayout;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llySound;

  @NonNull
  public final LinearLayout llyVibration;

  /**
   * Found by id like the rest. findViewById searches the whole subtree, so views nested at any
   * depth under the root resolve whatever container holds them.
   */
  @NonNull
  public final NestedScrollView nsContainer;

  @NonNull
  public final RelativeLayout rlChooseMode;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The SeekBars are handed back exactly as inflated; their range and progress come from the
   * layout or from callers, not from bind.
   */
  @NonNull
  public final SeekBar seekBarSound;

  @NonNull
  public final SeekBar seekBarVibration;

  /**
   * The AppToggleButton references are stored as found, and their checked state is left to the
   * layout and callers.
   */
  @NonNull
  public final AppToggleButton toggleSound;

  @NonNull
  public final AppToggleButton toggleVibration;

  /**
   * Five KiwiTextView fields share one type, so the compiler cannot catch a swap among them in the
   * constructor call.
   */
  @NonNull
  public final KiwiTextView tvCustom;

  @NonNull
  public final KiwiTextView tvSoundRemind;

  @NonNull
  public final KiwiTextView tvSystem;

  @NonNull
  public final KiwiTextView tvTitle;

  @NonNull
  public final KiwiTextView tvVibrationRemind;

  /**
   * Private, so bind is the only caller. Many neighbouring parameters share a type: four
   * ImageViews, four LinearLayouts and five KiwiTextViews. A reordered argument in bind would
   * still compile and silently store the wrong view in a field.
   */
  private SoundSetBinding(@NonNull FrameLayout root, @NonNull CheckBox cbCustom,
      @NonNull CheckBox cbSystem, @NonNull FrameLayout flAudioList, @NonNull ImageView ivFinish,
      @NonNull ImageView ivMaxSound, @NonNull ImageView ivMaxVibration,
      @NonNull ImageView ivMinSound, @NonNull ImageView ivMinVibration,
      @NonNull LinearLayout llCheckLayout, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llySound, @NonNull LinearLayout llyVibration,
      @NonNull NestedScrollView nsContainer, @NonNull RelativeLayout rlChooseMode,
      @NonNull RelativeLayout rlTitle, @NonNull SeekBar seekBarSound,
      @NonNull SeekBar seekBarVibration, @NonNull AppToggleButton toggleSound,
      @NonNull AppToggleButton toggleVibration, @NonNull KiwiTextView tvCustom,
      @NonNull KiwiTextView tvSoundRemind, @NonNull KiwiTextView tvSystem,
      @NonNull KiwiTextView tvTitle, @NonNull KiwiTextView tvVibrationRemind) {
    this.root = root;
    this.cbCustom = cbCustom;
    this.cbSystem = cbSystem;
    this.flAudioList = flAudioList;
    this.ivFinish = ivFinish;
    this.ivMaxSound = ivMaxSound;
    this.ivMaxVibration = ivMaxVibration;
    this.ivMinSound = ivMinSound;
    this.ivMinVibration = ivMinVibration;
    this.llCheckLayout = llCheckLayout;
    this.llContainer = llContainer;
    this.llySound = llySound;
    this.llyVibration = llyVibration;
    this.nsContainer = nsContainer;
    this.rlChooseMode = rlChooseMode;
    this.rlTitle = rlTitle;
    this.seekBarSound = seekBarSound;
    this.seekBarVibration = seekBarVibration;
    this.toggleSound = toggleSound;
    this.toggleVibration = toggleVibration;
    this.tvCustom = tvCustom;
    this.tvSoundRemind = tvSoundRemind;
    this.tvSystem = tvSystem;
    this.tvTitle = tvTitle;
    this.tvVibrationRemind = tvVibrationRemind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_sound_set, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With 24 lookups, a layout missing several ids reports only the earliest in this sequence.
      // For example, missing tv_title and cb_system reports cb_system, and tv_title shows up only
      // after that is resolved.
      id = R.id.cb_custom;
      CheckBox cbCustom = rootView.findViewById(id);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.cb_system;
      CheckBox cbSystem = rootView.findViewById(id);
      if (cbSystem == null) {
        break missingId;
      }

      id = R.id.fl_audio_list;
      FrameLayout flAudioList = rootView.findViewById(id);
      if (flAudioList == null) {
        break missingId;
      }

      // ivFinish and the lookups around it follow the same order as the fields, which keeps each
      // id paired with its variable.
      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_max_sound;
      ImageView ivMaxSound = rootView.findViewById(id);
      if (ivMaxSound == null) {
        break missingId;
      }

      id = R.id.iv_max_vibration;
      ImageView ivMaxVibration = rootView.findViewById(id);
      if (ivMaxVibration == null) {
        break missingId;
      }

      id = R.id.iv_min_sound;
      ImageView ivMinSound = rootView.findViewById(id);
      if (ivMinSound == null) {
        break missingId;
      }

      id = R.id.iv_min_vibration;
      ImageView ivMinVibration = rootView.findViewById(id);
      if (ivMinVibration == null) {
        break missingId;
      }

      id = R.id.ll_check_layout;
      LinearLayout llCheckLayout = rootView.findViewById(id);
      if (llCheckLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llySound;
      LinearLayout llySound = rootView.findViewById(id);
      if (llySound == null) {
        break missingId;
      }

      id = R.id.llyVibration;
      LinearLayout llyVibration = rootView.findViewById(id);
      if (llyVibration == null) {
        break missingId;
      }

      id = R.id.ns_container;
      NestedScrollView nsContainer = rootView.findViewById(id);
      if (nsContainer == null) {
        break missingId;
      }

      id = R.id.rl_choose_mode;
      RelativeLayout rlChooseMode = rootView.findViewById(id);
      if (rlChooseMode == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.seekBarSound;
      SeekBar seekBarSound = rootView.findViewById(id);
      if (seekBarSound == null) {
        break missingId;
      }

      id = R.id.seekBarVibration;
      SeekBar seekBarVibration = rootView.findViewById(id);
      if (seekBarVibration == null) {
        break missingId;
      }

      id = R.id.toggleSound;
      AppToggleButton toggleSound = rootView.findViewById(id);
      if (toggleSound == null) {
        break missingId;
      }

      id = R.id.toggleVibration;
      AppToggleButton toggleVibration = rootView.findViewById(id);
      if (toggleVibration == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      KiwiTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_sound_remind;
      KiwiTextView tvSoundRemind = rootView.findViewById(id);
      if (tvSoundRemind == null) {
        break missingId;
      }

      id = R.id.tv_system;
      KiwiTextView tvSystem = rootView.findViewById(id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KiwiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vibration_remind;
      KiwiTextView tvVibrationRemind = rootView.findViewById(id);
      if (tvVibrationRemind == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds, so a root of another
      // type fails with ClassCastException at this point.
      return new SoundSetBinding((FrameLayout) rootView, cbCustom, cbSystem, flAudioList, ivFinish,
          ivMaxSound, ivMaxVibration, ivMinSound, ivMinVibration, llCheckLayout, llContainer,
          llySound, llyVibration, nsContainer, rlChooseMode, rlTitle, seekBarSound, seekBarVibration,
          toggleSound, toggleVibration, tvCustom, tvSoundRemind, tvSystem, tvTitle,
          tvVibrationRemind);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
