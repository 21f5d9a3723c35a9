/*
 * One key sound's id, tone and icon, with a mutable downloading flag.
 */
package common.support.model

data class KeyPressSoundData(
    val id: String = "",
    val tone: String? = null,
    val icon: String? = null,
    var downloading: Boolean = false
)
