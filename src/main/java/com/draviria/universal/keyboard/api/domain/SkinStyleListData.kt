/*
 * Wraps an optional list of Yan entries under data, null by default.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinStyleListData(val data: List<Yan>? = null)
