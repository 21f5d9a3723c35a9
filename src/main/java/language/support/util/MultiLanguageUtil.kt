package language.support.util

import android.content.Context
import android.content.res.Configuration
import app.common.SharedPrefs
import java.util.Locale

/**
 * The app's interface language, as the language setting saves it (key "save_language", default 2;
 * 2 is Kazakh, 3 is Russian). The one class behind the names app.language.util.MultiLanguageUtil and
 * com.language.util.MultiLanguageUtil too, and behind LanguageUtils (app.locale, lib.language.util,
 * lib.locale.util, app.common, app.common.util: isDefaultLanguage and isNotUyghur are isKazakh).
 */
class MultiLanguageUtil private constructor() {

    /** The application context in the chosen language, once a language was set; null before. */
    var context: Context? = null
        private set

    fun getLanguageType(): Int = SharedPrefs.getInt2("save_language", 2)

    fun isKazakh(): Boolean = getLanguageType() == 2

    /** Saves the choice and switches the given context's resources, and the app's, to its locale. */
    fun setLanguage(context: Context, type: Int) {
        // Saved first, so getLanguageType reports the new type at once.
        SharedPrefs.putInt("save_language", type)
        // Every type other than 3 gets Kazakh, so an unknown saved value still shows Kazakh.
        val locale = if (type == 3) Locale("ru") else Locale("kk")
        val res = context.resources
        // A copy, so the live configuration is not changed before updateConfiguration applies it.
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
        // The stored context carries the new locale for code that reads it instead of the updated
        // resources.
        this.context = context.applicationContext.createConfigurationContext(config)
    }

    companion object {
        private val instance = MultiLanguageUtil()

        @JvmStatic
        fun getInstance(): MultiLanguageUtil = instance
    }
}
