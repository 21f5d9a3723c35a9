/*
 * Wraps an optional list of FontType entries under data, null by default.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinCustomFontTypeData(val data: List<FontType>? = null)
