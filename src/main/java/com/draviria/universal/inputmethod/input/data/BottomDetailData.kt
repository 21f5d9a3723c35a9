/*
 * Holds a single id string; data-class equality and copies compare only it.
 */
package com.draviria.universal.inputmethod.input.data

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class BottomDetailData(val id: String = "")
