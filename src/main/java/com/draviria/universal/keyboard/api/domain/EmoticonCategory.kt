/*
 * A category record whose id and name default to empty strings and are never null.
 */
package com.draviria.universal.keyboard.api.domain

data class EmoticonCategory(val id: String = "", val name: String = "")
