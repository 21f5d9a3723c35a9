/*
 * A response wrapper holding a nullable, mutable list of Sticker entries, so items can be added.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuExtraData(val data: MutableList<Sticker>? = null)
