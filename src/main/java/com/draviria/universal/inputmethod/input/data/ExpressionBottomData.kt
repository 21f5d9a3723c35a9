/*
 * Wraps a list of ExpressionBottomDataItem entries, empty rather than null by default.
 */
package com.draviria.universal.inputmethod.input.data

data class ExpressionBottomData(val data: List<ExpressionBottomDataItem> = emptyList())
