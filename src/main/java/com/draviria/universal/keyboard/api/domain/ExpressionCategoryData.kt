/*
 * A response wrapper holding a nullable, mutable list of StickerItem entries.
 */
package com.draviria.universal.keyboard.api.domain

data class ExpressionCategoryData(val data: MutableList<StickerItem>? = null)
