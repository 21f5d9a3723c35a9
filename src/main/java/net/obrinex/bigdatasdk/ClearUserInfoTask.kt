/*
 * Stateless singleton function object; each call makes CommonDataManager reset its user info.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 外部清除用户信息的任务
 */
internal object ClearUserInfoTask : () -> Unit {
    override fun invoke() {
        CommonDataManager.instance.resetUserInfo()
    }
}
