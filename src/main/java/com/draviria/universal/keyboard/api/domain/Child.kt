/*
 * A plain item record of id, preview, name, url and two tags, all with defaults.
 */
package com.draviria.universal.keyboard.api.domain

data class Child(
    val id: Int = 0,
    val preview: String? = null,
    val name: String? = null,
    val url: String? = null,
    val tag: Int = 0,
    val tag_other: String? = null
)
