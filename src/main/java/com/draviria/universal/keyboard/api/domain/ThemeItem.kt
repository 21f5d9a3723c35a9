/*
 * A theme tile's id, name and cover, as MineThemeFragment's grid shows them.
 */
package com.draviria.universal.keyboard.api.domain

data class ThemeItem(val id: String = "", val name: String? = null, val cover: String? = null)
