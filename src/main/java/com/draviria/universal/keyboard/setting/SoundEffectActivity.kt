/*
 * Builds the keyboard sound and vibration settings screen. The two toggles, the two volume bars
 * and the sound list write their values to KeyboardSettings and SharedPrefs. The toggles also save
 * a "1"/"2" value through settingViewModel and report an event. bindSettings reads the stored
 * values back into the views and creates the sound-list adapter. setupListeners and fillSoundData
 * reach the adapter only through safe calls, so they do nothing to it until bindSettings has
 * created it. On Android Q and later, two checkboxes choose between system and custom vibration
 * and are kept mutually exclusive.
 */
package com.draviria.universal.keyboard.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseVmActivity
import com.draviria.universal.keyboard.setting.adapter.KeySoundActivityAdapter
import common.support.model.LocalSoundData
import common.support.widget.AppToggleButton
import common.view.KiwiTextView
import com.draviria.universal.keyboard.base.BaseViewModel
import app.common.SharedPrefs
import app.common.StringExtraDelegate
import app.input.ui.SoundVibrateManager
import app.keyboard.report.KeyRecordTracker
import ime.keyboard.model.KeyboardSettings

/**
 * Uses BaseViewModel as its base view model and gets a separate SettingViewModel for saving
 * settings.
 */
class SoundEffectActivity : BaseVmActivity<BaseViewModel>() {

    override var isNeedTitleBar = false

    /**
     * Created in bindSettings; until then every keySoundAdapter?. call below is skipped.
     */
    private var keySoundAdapter: KeySoundActivityAdapter? = null

    companion object {
        var Intent.SOUNDEFFECT_FROM_SOURCE: String? by StringExtraDelegate()

        /**
         * Starts the screen with a fresh intent that carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SoundEffectActivity::class.java))
        }

        fun launchWithIntent(context: Context, intent: Intent) {
            // Points the caller's intent at this activity, so any extras it already holds reach
            // the screen. Any component it was set to before is replaced.
            intent.setClassName(context, SoundEffectActivity::class.java.name)
            context.startActivity(intent)
        }
    }

    /**
     * Scoped to this activity by ViewModelProvider(this) and created lazily on first use, which
     * here is the first toggle change.
     */
    private val settingViewModel: SettingViewModel by lazy {
        ViewModelProvider(this).get(SettingViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_sound_effect
    }

    override fun initObservers() {

    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun setupViewClicks() {
        super.setupViewClicks()
        val clCustom: CheckBox = findViewById(R.id.cb_custom)
        val clSystem: CheckBox = findViewById(R.id.cb_system)
        val tvCustom: KiwiTextView = findViewById(R.id.tv_custom)
        val tvSystem: KiwiTextView = findViewById(R.id.tv_system)
        changeExFun(clCustom, clSystem, tvCustom, tvSystem) {
            // A tap on a checkbox or on its label selects that vibration mode. If the mode is
            // already checked, it returns early, so a second tap cannot leave both boxes
            // unchecked. Example: with system checked, a tap on tv_custom checks custom and
            // unchecks system.
            when(it.id){
                R.id.cb_custom, R.id.tv_custom->{
                    if (clCustom.isChecked) {
                        return@changeExFun
                    }
                    clCustom.isChecked = true
                    clSystem.isChecked = false
                }
                R.id.cb_system, R.id.tv_system->{
                    if (clSystem.isChecked) {
                        return@changeExFun
                    }
                    clSystem.isChecked = true
                    clCustom.isChecked = false

                }
            }
        }

    }

    /**
     * The third LocalSoundData argument is the type name that the item click compares with
     * "cur_setting_sound_name". Default is always first. The skin entry appears only when
     * "cur_skin_has_sound" is true, so the list holds 6 or 7 rows.
     */
    override fun fillSoundData() {
        val dataList = mutableListOf<LocalSoundData>()
        var default = getString(R.string.sound_name_default)
        dataList.add(LocalSoundData(default, "", "NAME_SOUND_DEFAULT"))
        val showSoundEffect =
            SharedPrefs.getBooleanOr("cur_skin_has_sound", false)
        if (showSoundEffect) {
            dataList.add(LocalSoundData(getString(R.string.sound_name_skin), "", "NAME_SOUND_SKIN"))
        }
        dataList.add(LocalSoundData(getString(R.string.sound_name_classic), "", "NAME_SOUND_CLASSIC"))
        dataList.add(LocalSoundData(getString(R.string.sound_name_click), "", "NAME_SOUND_CLICK"))
        dataList.add(LocalSoundData(getString(R.string.sound_name_crisp), "", "NAME_SOUND_CRISP"))
        dataList.add(LocalSoundData(getString(R.string.sound_name_mecha), "", "NAME_SOUND_MECHA"))
        dataList.add(LocalSoundData(getString(R.string.sound_name_clever), "", "NAME_SOUND_CLEVER"))
        keySoundAdapter?.setNewData(dataList)
    }

    override fun setupListeners() {
        findViewById<ImageView>(R.id.iv_Back).setOnClickListener {
            finish()
        }
        val toggleVibration = findViewById<AppToggleButton>(R.id.toggleVibration)
        toggleVibration.setOnCheckedChangeListener(object : AppToggleButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: AppToggleButton, checked: Boolean) {
                // On Q and later, the custom-strength bar shows only when vibration is on and
                // custom mode is checked. Example: vibration on with system mode shows the mode
                // chooser but hides llyVibration. Below Q, the bar simply follows the toggle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    findViewById<RelativeLayout>(R.id.ll_choose_mode)
                        .visibility =
                        if (checked) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.llyVibration)
                        .visibility =
                        if (findViewById<CheckBox>(R.id.cb_custom).isChecked && checked) View.VISIBLE else View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llyVibration)
                        .visibility =
                        if (checked) View.VISIBLE else View.GONE
                }
                // The view model stores "1" for on and "2" for off. The boolean is also mirrored
                // into KeyboardSettings under "Vibrate", which is where bindSettings reads it
                // back.
                settingViewModel.saveSetting(
                    "key_vibrate",
                    if (checked) "1" else "2"
                )
                KeyboardSettings.putBoolean(
                    "Vibrate",checked
                )
                // The vibration event passes the state as the third argument. The sound event
                // below passes "" there and the state as the fourth.
                KeyRecordTracker.reportSetUpPageEvent("sound", "eventSound", if (checked) "1" else "2")
            }

        })

        val toggleSound = findViewById<AppToggleButton>(R.id.toggleSound)
        toggleSound.setOnCheckedChangeListener(object : AppToggleButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: AppToggleButton, checked: Boolean) {
                findViewById<LinearLayout>(R.id.llySound)
                    .visibility =
                    if (checked) View.VISIBLE else View.GONE
                settingViewModel.saveSetting(
                    "key_sound",
                    if (checked) "1" else "2"
                )
                KeyboardSettings.putBoolean(
                    "Sound", checked)
                KeyRecordTracker.reportSetUpPageEvent(
                    "sound",
                    "eventSound",
                    "",
                    if (checked) "1" else "2"
                )
            }
        })


        val clCustom: CheckBox = findViewById(R.id.cb_custom)
        // The two checkboxes mirror each other. Setting cb_system here fires its listener, which
        // sets cb_custom to the value it already has. CheckBox notifies only on a real change, so
        // the chain stops after one round. "System_Vibrate" ends up true exactly when system mode
        // is checked.
        clCustom.setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.llyVibration)
                .visibility =
                if (isChecked) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_system)
                .isChecked = !isChecked
            KeyboardSettings.putBoolean(
                "System_Vibrate", !isChecked)
        }

        val clSystem: CheckBox = findViewById(R.id.cb_system)
        clSystem.setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.llyVibration)
                .visibility =
                if (!isChecked) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_custom)
                .isChecked = !isChecked
            KeyboardSettings.putBoolean(
                "System_Vibrate", isChecked)
        }

        findViewById<SeekBar>(R.id.seekBarSound).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Saves only when the user lets go of the bar, not on every progress change.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val bar = seekBar ?: return
                    // sound volume is stored as a fraction of the bar's 0..100 range
                    SharedPrefs.putFloat("Sound_progress", bar.progress / 100f)
                }
            }
        )
        findViewById<SeekBar>(R.id.seekBarVibration).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val bar = seekBar ?: return
                    // Unlike the sound bar, this stores the raw progress value. bindSettings reads
                    // it back with 40 as the default.
                    SharedPrefs.putInt("Vibrate_progress", bar.progress)
                }
            }
        )

        // An out-of-range position falls back to an empty LocalSoundData.
        keySoundAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = keySoundAdapter?.getItem(position) ?: LocalSoundData()
            val typeName = item.typeName
            SharedPrefs.getBooleanOr("cur_sound_is_from_skin", true)
            val currentSound = SharedPrefs.getString2("cur_setting_sound_name", "NAME_SOUND_DEFAULT")
            // Tapping the sound that is already selected only plays a preview and changes no
            // setting.
            if (currentSound == typeName) {
                SoundVibrateManager.getInstance().playDefaultSound(0f)
            } else {
                // A new choice is saved first, then loaded. The skin flag is true only for
                // "NAME_SOUND_SKIN". notifyDataSetChanged then redraws every row so the list shows
                // the new selection.
                SharedPrefs.putString("cur_setting_sound_name", typeName)
                SoundVibrateManager.getInstance()
                    .loadSoundSettings(typeName == "NAME_SOUND_SKIN", typeName, true)

                keySoundAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun bindSettings() {
        // Runs initViews before any view is read or set below.
        initViews()
        val toggleVibration = findViewById<AppToggleButton>(R.id.toggleVibration)
        // Vibration defaults to on when it was never stored. Sound is read with getBoolean and is
        // given no default here.
        toggleVibration.isChecked = KeyboardSettings.getBooleanWithDefault(
            "Vibrate", true
        )

        val toggleSound = findViewById<AppToggleButton>(R.id.toggleSound)
        toggleSound.isChecked =
            KeyboardSettings.getBoolean("Sound")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById<RelativeLayout>(R.id.ll_choose_mode)
                .visibility =
                if (toggleVibration.isChecked) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_system).isChecked = KeyboardSettings.getBooleanWithDefault(
                "System_Vibrate", true)
            // Custom is always the opposite of system. With nothing stored, system defaults to
            // true, so custom starts unchecked.
            findViewById<CheckBox>(R.id.cb_custom).isChecked = !findViewById<CheckBox>(R.id.cb_system).isChecked

            findViewById<LinearLayout>(R.id.llyVibration).visibility =
                if (findViewById<CheckBox>(R.id.cb_custom).isChecked && toggleVibration.isChecked) View.VISIBLE else View.GONE
        } else {
            // Below Q there is no mode choice, so the strength bar follows the stored "Vibrate"
            // value directly.
            findViewById<LinearLayout>(R.id.llyVibration)
                .visibility =
                if (KeyboardSettings.getBooleanWithDefault(
                        "Vibrate",
                        true
                    )
                ) View.VISIBLE else View.GONE
        }
        findViewById<LinearLayout>(R.id.llySound).visibility =
            if (KeyboardSettings.getBoolean("Sound"))
                View.VISIBLE else View.GONE

        val soundProgressLevel =
            (SharedPrefs.getFloatOr("Sound_progress", 0f))

        // Converts the stored fraction back to bar units, and toInt truncates toward zero.
        // Example: 0.4 gives progress 40, and the default 0f gives 0.
        findViewById<SeekBar>(R.id.seekBarSound).progress = (soundProgressLevel * 100).toInt()

        findViewById<SeekBar>(R.id.seekBarVibration)
            .progress = SharedPrefs.getInt2(
            "Vibrate_progress",
            40
        )

        // The adapter starts empty; its rows come from fillSoundData's setNewData call.
        keySoundAdapter = KeySoundActivityAdapter()
        // Safe calls mean a layout without rv_audio_list leaves the adapter created but not
        // attached.
        findViewById<RecyclerView>(R.id.rv_audio_list)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_audio_list)?.adapter = keySoundAdapter
    }

}
