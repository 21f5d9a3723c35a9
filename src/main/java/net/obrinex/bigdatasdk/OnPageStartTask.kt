/*
 * Starts a page when invoked: the page name becomes the heartbeat's current page, then the details
 * go to PageDataManager.startPage.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.HeartbeatManager
import net.obrinex.bigdatasdk.manager.PageDataManager

/**
 * 页面开始任务
 * @param pageName 页面名
 * @param pageTitle 页面标题
 * @param referrer 前页
 * @param extras 额外的数据
 */
internal class OnPageStartTask(
    private val pageName: String?,
    private val pageTitle: String?,
    private val referrer: String?,
    private val extras: Map<String, String>?) : () -> Unit {

    override fun invoke() {
        // A null name skips both calls; null title, referrer and extras become empty strings or an
        // empty map.
        pageName?.also {
            HeartbeatManager._instance.setCurrentPage(it)
            PageDataManager._instance.startPage(it,
                pageTitle ?: "",
                referrer ?: "",
                extras ?: mutableMapOf()
            )
        }
    }
}
