/*
 * Wraps one optional string, null by default, as a data class.
 */
package common.support.model

data class TipsData(val data: String? = null)
