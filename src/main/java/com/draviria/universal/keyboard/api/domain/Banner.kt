/*
 * A banner item with an optional picture address; the ad fields come from BaseAdBannerData.
 */
package com.draviria.universal.keyboard.api.domain

class Banner(val img: String? = null) : BaseAdBannerData()
