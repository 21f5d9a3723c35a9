package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 设置用户信息的任务
 * @param userId 用户ID
 * @param userName 用户昵称
 * @param userType 用户类型
 * @param userGroup 用户组
 * @param labels 用户标签
 */
internal class SetUserInfoTask(
    private val userId: String?,
    private val userName: String?,
    private val userType: String?,
    private val userGroup: String?,
    private val labels: List<String>?) : () -> Unit {
    /**
     * Always calls setUserInfo; nulls become empty strings and a null label list becomes an empty
     * list, so existing values may be overwritten with empties.
     */
    override fun invoke() {
        CommonDataManager._instance.setUserInfo(
            userId = userId ?: "",
            userType = userType ?: "",
            userLabels = labels ?: mutableListOf()
        )
    }
}
