/*
 * Asks ExposureDataManager to upload exposure data for the stored key when invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.ExposureDataManager

/**
 * 上传曝光数据任务
 * @param exposureKey 曝光key
 */
internal class UploadExposureDataTask(private val exposureKey: String?) : () -> Unit {
    override fun invoke() {
        // A null key makes this a no-op.
        exposureKey?.also { ExposureDataManager._instance.uploadExposureData(
            it
        ) }
    }
}
