/*
 * Function object that holds one click's nullable fields and forwards them to
 * ClickDataManager.recordClick when invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.ClickDataManager

/**
 * 代表一个“记录点击事件”的后台任务。
 *
 * 允许 'extras' 参数为空。
 */
internal class OnClickEventTask(
    private val clickId: String?,
    private val pageName: String?,
    private val elementId: String?,
    private val elementName: String?,
    private val elementType: String?,
    private val elementValue: String?,
    private val extras: Map<String, String>?
) : () -> Unit {
    override fun invoke() {
        // Each null string becomes an empty string and null extras become a new empty mutable map,
        // so recordClick never receives a null.
        ClickDataManager.instance.recordClick(
            clickId ?: "",
            pageName ?: "",
            elementId ?: "",
            elementName ?: "",
            elementType ?: "",
            elementValue ?: "",
            extras ?: mutableMapOf(),
        )
    }
}
