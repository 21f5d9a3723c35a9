/*
 * Holds one optional cover string, null when the response gives none.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinStyleData(val cover: String? = null)
