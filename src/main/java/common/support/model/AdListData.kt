package common.support.model

/**
 * One advertisement of an ad position, as the server lists it.
 */
data class AdListData(
    var planId: Int = 0,
    var planName: String? = null,
    var adId: Int = 0,
    var adName: String? = null,
    var creativityId: Int = 0,
    var creativityName: String? = null,
    var creativeUrl: String = "",
    var pos: Int = 0
)
