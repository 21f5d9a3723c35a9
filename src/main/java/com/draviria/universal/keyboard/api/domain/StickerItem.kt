package com.draviria.universal.keyboard.api.domain

/**
 * isAdded is var; the img list and its entries may each be null.
 */
data class StickerItem(
    val id: Long = 0,
    val name: String = "",
    var isAdded: Boolean = false,
    val img: List<String?>? = null,
    /** The pack's download (a zip of its pictures and the json naming them). */
    val url: String? = null
)
