/*
 * A response wrapper holding a nullable, read-only list of Sticker entries.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuCollectionData(val data: List<Sticker>? = null)
