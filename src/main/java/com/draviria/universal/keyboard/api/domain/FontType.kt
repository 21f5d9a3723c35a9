package com.draviria.universal.keyboard.api.domain

data class FontType(val id: String = "10", val img: String? = null, var downloading: Boolean = false)
