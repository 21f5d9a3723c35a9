/*
 * A banner item holding an optional picture address, with the ad fields inherited from its base.
 */
package com.draviria.universal.keyboard.api.domain

class DoutuBannerItem(val img: String? = null) : BaseAdBannerData()
