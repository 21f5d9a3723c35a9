package com.draviria.universal.inputmethod.input.data

/**
 * position sits outside the constructor, so equals, hashCode and copy ignore it.
 */
data class Emoji(
    var isAdded: Boolean = false,
    val count: Int = 0,
    val desc: String? = null,
    val id: Int = 0,
    val logo: String? = null,
    val name: String = "",
    /** The pack's download (a zip of its pictures and the json naming them). */
    val url: String? = null
) {
    /** Index of the item in the list it was loaded into. */
    var position: Int = 0
}
