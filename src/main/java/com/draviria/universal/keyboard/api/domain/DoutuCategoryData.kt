/*
 * A response wrapper holding a single nullable DoutuListItem rather than a list.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuCategoryData(val data: DoutuListItem? = null)
