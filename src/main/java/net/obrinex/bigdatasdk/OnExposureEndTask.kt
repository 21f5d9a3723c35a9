/*
 * Function object that records the end of an exposure through ExposureDataManager when invoked,
 * but only if exposureId is non-null.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.ExposureDataManager

/**
 * 代表一个“记录曝光结束”的后台任务。
 *
 * 允许 'exposureId' 参数为空，但在执行时必须校验，如果为空则不执行后续逻辑。
 */
internal class OnExposureEndTask(
    private val exposureId: String?,
    private val pageName: String?,
    private val elementId: String?,
    private val elementName: String?,
    private val elementValue: String?,
    private val extras: Map<String, String>?,
    private val duration: Long?
) : () -> Unit {
    override fun invoke() {
        // 执行时必须校验关键参数
        exposureId?.let {
            // The other null strings become empty strings and null extras an empty map, while
            // duration is passed on unchanged, even when null; only a null exposureId skips this
            // call, so an empty one is still recorded.
            ExposureDataManager.instance.recordExposureEnd(
                it,
                pageName ?: "",
                elementId ?: "",
                elementName ?: "",
                elementValue ?: "",
                extras ?: mutableMapOf(),
                duration
            )
        }
    }
}
