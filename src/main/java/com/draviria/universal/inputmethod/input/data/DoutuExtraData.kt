/*
 * Wraps an optional mutable list of Sticker entries, changeable in place.
 */
package com.draviria.universal.inputmethod.input.data

data class DoutuExtraData(val data: MutableList<Sticker>? = null)
