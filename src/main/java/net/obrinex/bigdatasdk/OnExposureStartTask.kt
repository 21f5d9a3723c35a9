/*
 * Defers the start of an exposure: invoking it forwards the stored key, page and element details
 * and extras to ExposureDataManager.startExposure.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.ExposureDataManager

/**
 * 曝光开始任务
 * @param exposureKey 曝光的key
 */
internal class OnExposureStartTask(
    private val exposureKey: String?,
    private val pageName: String?,
    private val elementName: String?,
    private val elementType: String?,
    private val elementValue: String?,
    private val extras: Map<String, String>?) : () -> Unit {

    override fun invoke() {
        // A null key skips the call; other nulls become empty strings or an empty map.
        exposureKey?.also {
            ExposureDataManager._instance.startExposure(
                it,
                pageName ?: "",
                elementName ?: "",
                elementType ?: "",
                elementValue ?: "",
                extras ?: mutableMapOf())
        }
    }
}
