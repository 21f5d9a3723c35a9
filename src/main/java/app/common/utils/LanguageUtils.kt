package app.common.utils

import java.util.Locale
import language.support.util.MultiLanguageUtil

/** Language checks of the keyboard panels' labels. */
object LanguageUtils {
    /** True when the system language is Chinese (the sticker categories then show their Chinese names). */
    @JvmStatic
    fun isChinese(): Boolean = Locale.getDefault().language == "zh"

    /** True in the app's default language (Kazakh): the tag badges then show their standard art. */
    @JvmStatic
    fun isDefaultLanguage(): Boolean = MultiLanguageUtil.getInstance().isKazakh()
}
