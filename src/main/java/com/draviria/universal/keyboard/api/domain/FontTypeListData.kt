/*
 * A response wrapper holding a nullable, read-only list of FontType entries.
 */
package com.draviria.universal.keyboard.api.domain

data class FontTypeListData(val data: List<FontType>? = null)
