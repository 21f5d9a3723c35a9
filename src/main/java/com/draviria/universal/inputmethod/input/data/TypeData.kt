/*
 * Holds id, name and ruName; isSelected sits outside equals and copy, so copy resets it.
 */
package com.draviria.universal.inputmethod.input.data

data class TypeData(val id: String = "", val name: String = "", val ruName: String = "") {
    var isSelected: Boolean = false
}
