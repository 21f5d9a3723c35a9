/*
 * Holds one optional preview string; SkinStyleListData carries a list of these.
 */
package com.draviria.universal.keyboard.api.domain

data class Yan(val preview: String? = null)
