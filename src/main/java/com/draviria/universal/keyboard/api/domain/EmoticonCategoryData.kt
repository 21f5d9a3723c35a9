/*
 * A response wrapper holding a nullable, read-only list of EmoticonCategory entries.
 */
package com.draviria.universal.keyboard.api.domain

data class EmoticonCategoryData(val data: List<EmoticonCategory>? = null)
