/*
 * Passes a page's extra fields to PageDataManager when invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.PageDataManager

/**
 * 设置页面扩展字段任务
 * @param pageName 页面名
 * @param extras 额外的数据
 */
internal class PutPageExtDataMapTask(
    private val pageName: String?,
    private val extras: Map<String, String>?) : () -> Unit {

    override fun invoke() {
        // Nulls pass through unchanged here, with no check or default.
        PageDataManager._instance.putPageExtDataMap(
            pageName,
            extras
        )
    }
}
