package app.common.utils

import java.security.MessageDigest

/** Hex MD5 of a text, used to name downloads by their URL. */
object HashUtils {
    /**
     * Text as UTF-8; each byte becomes two lowercase hex digits, 32 in all.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
