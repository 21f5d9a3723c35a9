/*
 * Ends a page when invoked, clearing the heartbeat's current page, then handing the page details
 * to PageDataManager.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.HeartbeatManager
import net.obrinex.bigdatasdk.manager.PageDataManager

/**
 * 页面结束任务
 * @param pageName 页面名
 * @param pageTitle 页面标题
 * @param referrer 前页
 * @param extras 额外的数据
 */
internal class OnPageEndTask(
    private val pageName: String?,
    private val pageTitle: String?,
    private val referrer: String?,
    private val extras: Map<String, String>?) : () -> Unit {

    override fun invoke() {
        // Runs before the null check, so the current page is cleared even when pageName is null
        // and endPage is skipped.
        HeartbeatManager._instance.setCurrentPage("")
        pageName?.also {
            PageDataManager._instance.endPage(it,
                pageTitle ?: "",
                referrer ?: "",
                extras ?: mutableMapOf()
            )
        }
    }
}
