/*
 * One extra-skin entry: numeric id and tag, plus optional name, preview, url, tag_other.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinExtraItem(
    val id: Int = 0,
    val name: String? = null,
    val preview: String? = null,
    val url: String? = null,
    val tag: Int = 0,
    val tag_other: String? = null
)
