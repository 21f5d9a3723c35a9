/*
 * Holds one ad position's code together with the ads fetched for it.
 */
package common.support.model

data class AdData(val list: List<AdListData>? = null, var adPosCode: String? = null)
