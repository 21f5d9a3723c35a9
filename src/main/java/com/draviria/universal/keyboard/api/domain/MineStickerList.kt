/*
 * A response wrapper holding a nullable, mutable list of ExpressionDetail entries.
 */
package com.draviria.universal.keyboard.api.domain

data class MineStickerList(val data: MutableList<ExpressionDetail>? = null)
