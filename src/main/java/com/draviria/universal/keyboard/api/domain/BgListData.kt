/*
 * A response wrapper holding a nullable, mutable list of SkinCustomDataChild entries.
 */
package com.draviria.universal.keyboard.api.domain

data class BgListData(val data: MutableList<SkinCustomDataChild>? = null)
