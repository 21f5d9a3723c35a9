package language.support.util

import app.common.getSharedValue

/**
 * The app's interface language, as the language setting saves it (key "save_language", default 2;
 * 3 is Russian).
 */
class MultiLanguageUtil private constructor() {
    fun getLanguageType(): Int = getSharedValue("save_language", 2)

    companion object {
        private val instance = MultiLanguageUtil()

        @JvmStatic
        fun getInstance(): MultiLanguageUtil = instance
    }
}
