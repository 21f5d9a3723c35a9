package com.draviria.universal.inputmethod.input.data

/** One calculator key: its text and whether it is an operator/function key rather than a digit. */
data class CalculateSymbolData(val text: String, val isCompute: Boolean)
