/*
 * A sticker: id, optional img, and a mutable collect value, zero by default.
 */
package com.draviria.universal.keyboard.api.domain

data class Sticker(val id: Int = 0, val img: String? = null, var collect: Int = 0)
