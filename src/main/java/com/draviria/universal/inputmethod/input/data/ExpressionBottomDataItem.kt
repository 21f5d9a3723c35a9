/*
 * Holds id and logo; isSelected lives in the body, outside equals, hashCode and copy.
 */
package com.draviria.universal.inputmethod.input.data

data class ExpressionBottomDataItem(val id: Int = 0, val logo: String = "") {
    var isSelected: Boolean = false
}
