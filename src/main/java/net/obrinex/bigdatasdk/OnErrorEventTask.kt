/*
 * Function object that records one error through ErrorDataManager.recordError when invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.ErrorDataManager

/**
 * 代表一个“记录错误事件”的后台任务。
 *
 * 允许 'extras' 参数为空。
 */
internal class OnErrorEventTask(
    private val errorType: String?,
    private val errorCode: String?,
    private val errorMessage: String?,
    private val extras: Map<String, String>?
) : () -> Unit {
    override fun invoke() {
        // A null type, code or message each becomes an empty string and null extras an empty map,
        // so no null reaches recordError.
        ErrorDataManager.instance.recordError(
            errorType ?: "",
            errorCode ?: "",
            errorMessage ?: "",
            extras ?: mutableMapOf()
        )
    }
}
