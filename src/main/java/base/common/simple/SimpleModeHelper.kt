package base.common.simple

import app.common.input.InputModeConfig
import config.PreferenceKeys

/** Simple mode (the keyboard's pared-down mode): the basic typing mode chosen in the input-mode dialog. */
object SimpleModeHelper {
    /**
     * Reads the stored mode on every call; nothing is cached here.
     */
    @JvmStatic
    fun isSimpleMode(): Boolean = InputModeConfig.getMode() == PreferenceKeys.modeFirst
}
