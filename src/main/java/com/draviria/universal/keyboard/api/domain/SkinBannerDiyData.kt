/*
 * Response body holding optional banner and diy lists, both null by default.
 */
package com.draviria.universal.keyboard.api.domain

data class SkinBannerDiyData(val banner: List<Banner>? = null, val diy: List<Diy>? = null)
