/*
 * A banner item carrying id, name, picture, link_type, open_url, biz_type and send_id; the ad
 * fields are inherited from its base.
 */
package com.draviria.universal.keyboard.api.domain

class ExpressionBanner(
    val id: String = "",
    val name: String = "",
    val img: String? = null,
    val link_type: String = "",
    val open_url: String = "",
    val biz_type: String = "",
    val send_id: String = ""
) : BaseAdBannerData()
