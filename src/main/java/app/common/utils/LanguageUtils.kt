package app.common.utils

import java.util.Locale

/** Language checks of the keyboard panels' labels. */
object LanguageUtils {
    /** True when the system language is Chinese (the sticker categories then show their Chinese names). */
    @JvmStatic
    fun isChinese(): Boolean = Locale.getDefault().language == "zh"
}
