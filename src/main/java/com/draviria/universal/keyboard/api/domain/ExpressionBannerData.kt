/*
 * A response wrapper whose banner list defaults to an empty mutable list and is never null.
 */
package com.draviria.universal.keyboard.api.domain

data class ExpressionBannerData(val data: MutableList<ExpressionBanner> = mutableListOf())
