/*
 * A response wrapper holding a nullable, read-only list of DoutuListItem entries.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuListData(val data: List<DoutuListItem>? = null)
