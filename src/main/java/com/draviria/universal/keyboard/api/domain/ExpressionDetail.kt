/*
 * A detail record with a non-null id and name, plus an optional logo, desc and picture list.
 */
package com.draviria.universal.keyboard.api.domain

data class ExpressionDetail(
    val id: String = "",
    val name: String = "",
    val logo: String? = null,
    val desc: String? = null,
    val img: List<String>? = null
)
