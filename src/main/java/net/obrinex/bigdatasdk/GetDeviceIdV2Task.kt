/*
 * Returns deviceIdV2 from CommonDataManager's common data, or, when that is null or empty, the id
 * DeviceIdStore gives for the stored Context.
 */
package net.obrinex.bigdatasdk

import android.content.Context
import app.util.device.DeviceIdStore
import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 外部获取设备唯一标识（V2）的任务
 */
internal class GetDeviceIdV2Task(private val context: Context) : () -> String? {
    override fun invoke(): String? {
        val deviceId = CommonDataManager.instance.getCommonData().deviceIdV2
        if (deviceId.isNullOrEmpty()) {
            return DeviceIdStore.instance.getDeviceId(context)
        }
        return deviceId
    }
}
