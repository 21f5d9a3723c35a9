/*
 * A response wrapper holding a nullable, read-only list of StickerItem entries.
 */
package com.draviria.universal.keyboard.api.domain

data class ExpressionTypeListData(val data: List<StickerItem>? = null)
