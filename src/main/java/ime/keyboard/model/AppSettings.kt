package ime.keyboard.model

import app.common.DisplayUtils

/**
 * The keyboard's app state: float mode (and the fixed text size that comes with it) and the
 * keyboard style in use.
 */
object AppSettings {
    val instance: AppSettings get() = this

    @JvmField
    val keyboardSettings: AppSettings = this

    /**
     * Not saved: off at every process start and changed only by toggleFloatMode.
     */
    private var floatMode = false

    fun isFloatMode(): Boolean = floatMode

    fun toggleFloatMode() {
        floatMode = !floatMode
    }

    /** The float keyboard keeps a fixed text and icon size. */
    fun isFixedTextSize(): Boolean = floatMode

    fun getFixedIconSize(): Int = DisplayUtils.dpToPxGlobal(20f)

    fun isNewKeyboardStyle(): Boolean = true

    fun isNewLayoutEnabled(): Boolean = isNewKeyboardStyle()
}
