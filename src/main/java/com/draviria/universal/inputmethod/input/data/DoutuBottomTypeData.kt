/*
 * Wraps an optional list of TypeData entries; the list may be null.
 */
package com.draviria.universal.inputmethod.input.data

data class DoutuBottomTypeData(val data: List<TypeData>? = null)
