/*
 * One list item holding a nullable, mutable list of its Sticker entries.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuListItem(val stickers: MutableList<Sticker>? = null)
