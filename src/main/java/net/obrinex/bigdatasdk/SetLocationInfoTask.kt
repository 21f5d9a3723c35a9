package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 设置位置信息任务
 * @param country 国家
 * @param province 省
 * @param city 城市
 * @param district 地区
 * @param address 街道地址
 * @param latitude 纬度
 * @param longitude 经度
 */
internal class SetLocationInfoTask(
    private val country: String?,
    private val province: String?,
    private val city: String?,
    private val district: String?,
    private val address: String?,
    private val latitude: String?,
    private val longitude: String?) : () -> Unit {
    /**
     * Every null field, coordinates included, is sent as an empty string, so this call always
     * reaches setLocation even when all arguments are null.
     */
    override fun invoke() {
        CommonDataManager._instance.setLocation(
            country ?: "",
            province ?: "",
            city ?: "",
            district ?: "",
            address ?: "",
            longitude ?: "",
            latitude ?: ""
        )
    }
}
