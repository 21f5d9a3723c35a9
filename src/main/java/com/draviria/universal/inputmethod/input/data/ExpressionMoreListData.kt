/*
 * Wraps an optional mutable list of Emoji entries, which may be null.
 */
package com.draviria.universal.inputmethod.input.data

data class ExpressionMoreListData(val data: MutableList<Emoji>? = null)
