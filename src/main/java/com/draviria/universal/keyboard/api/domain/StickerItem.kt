package com.draviria.universal.keyboard.api.domain

data class StickerItem(
    val id: Long = 0,
    val name: String = "",
    var isAdded: Boolean = false,
    val img: List<String?>? = null
)
