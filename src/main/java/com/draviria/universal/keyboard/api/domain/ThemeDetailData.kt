/*
 * One theme's details: string id, empty by default, plus optional name, cover, preview, url.
 */
package com.draviria.universal.keyboard.api.domain

data class ThemeDetailData(
    val id: String = "",
    val name: String? = null,
    val cover: String? = null,
    val preview: String? = null,
    val url: String? = null
)
