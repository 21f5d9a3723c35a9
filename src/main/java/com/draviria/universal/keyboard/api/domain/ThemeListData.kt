/*
 * Wraps theme items in a mutable data list, null when the response has none.
 */
package com.draviria.universal.keyboard.api.domain

data class ThemeListData(val data: MutableList<ThemeItem>? = null)
