/*
 * A response wrapper holding a nullable, read-only list of DoutuBannerItem entries.
 */
package com.draviria.universal.keyboard.api.domain

data class DoutuBannerData(val data: List<DoutuBannerItem>? = null)
