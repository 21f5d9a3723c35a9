/*
 * Holds a single integer status that defaults to 0 when not given.
 */
package com.draviria.universal.inputmethod.input.data

data class ExpressionIsOff(val status: Int = 0)
