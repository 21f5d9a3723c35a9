/*
 * Holds id and name, plus optional logo, desc and img list.
 */
package com.draviria.universal.inputmethod.input.data

data class ExpressionDetailData2(
    val id: String = "",
    val name: String = "",
    val logo: String? = null,
    val desc: String? = null,
    val img: List<String>? = null
)
