package common.support.utils

/**
 * Text helpers for the keyboard's languages.
 */
class LangUtils {
    /**
     * Text with no letters, or empty text, counts as lower case.
     */
    companion object {
        /** True when the text has no upper-case letter. */
        fun isLowerCase(text: String): Boolean = text == text.lowercase()
    }
}
