package base.common.simple

import ime.keyboard.model.KeyboardSettings

/** Simple mode (the keyboard's pared-down mode), a keyboard setting that is off unless set. */
object SimpleModeHelper {
    const val KEY_SIMPLE_MODE = "keyboard_simple_mode"

    @JvmStatic
    fun isSimpleMode(): Boolean = KeyboardSettings.getBooleanWithDefault(KEY_SIMPLE_MODE, false)
}
