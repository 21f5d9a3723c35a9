package common.support.model

/** A language offered for translation: [languageType] its code ("kk", "ru" …), [languageName] its name. */
data class TransLanguageData(val languageType: String = "", val languageName: String = "")
