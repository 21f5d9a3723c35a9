/*
 * Wraps an optional list of SkinExtraItem entries under data, null by default.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinExtraListData(val data: List<SkinExtraItem>? = null)
