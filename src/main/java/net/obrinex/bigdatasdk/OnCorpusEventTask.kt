/*
 * Reports a corpus event to CorpusDataManager, replacing a null eventId with an empty string and
 * null extras with an empty map.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CorpusDataManager

/**
 * 代表一个“记录语料反馈”的后台任务。
 */
internal class OnCorpusEventTask(
    private val eventId: String?,
    private val extras: Map<String, String>?
) : () -> Unit {
    override fun invoke() {
        CorpusDataManager.instance.reportEvent(eventId ?: "", extras ?: mutableMapOf())
    }
}
