package com.draviria.universal.keyboard.api.domain

/** A font the server offers: [name] to show, [img] its preview picture, [url] the font file. */
data class FontType(val id: String = "10", val name: String? = null, val img: String? = null, val url: String? = null, var downloading: Boolean = false)
