/*
 * Invoked as a function, it reports a page's data-load duration to PageDataManager.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.PageDataManager

/**
 * 页面数据加载完成任务
 * @param pageName 页面名
 * @param duration 耗时
 */
internal class OnPageDataLoadCompletedTask(
    private val pageName: String?,
    private val duration: Long) : () -> Unit {

    override fun invoke() {
        // Nothing is reported when the page name is null.
        pageName?.also {
            PageDataManager._instance.onPageDataLoadCompleted(it,
                duration
            )
        }
    }
}
