/*
 * A response wrapper holding a nullable, mutable list of Emoji entries from the input data
 * package.
 */
package com.draviria.universal.keyboard.api.domain

import com.draviria.universal.inputmethod.input.data.Emoji

data class ExpressionMoreListData(val data: MutableList<Emoji>? = null)
