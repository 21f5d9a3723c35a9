/*
 * Records a custom event through CustomDataManager; a null eventId is sent as an empty string and
 * null extras as an empty map.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CustomDataManager

/**
 * 代表一个“记录自定义事件”的后台任务。
 *
 * 允许 'extras' 参数为空。
 */
internal class OnCustomEventTask(
    private val eventId: String?,
    private val extras: Map<String, String>?
) : () -> Unit {
    override fun invoke() {
        CustomDataManager.instance.recordCustomData(eventId ?: "", extras ?: mutableMapOf())
    }
}
