/*
 * Holds a sticker's id, name and optional img string, all with defaults.
 */
package com.draviria.universal.inputmethod.input.data

data class Sticker(val id: Int = 0, val name: String = "", val img: String? = null)
