/*
 * Returns the device id from CommonDataManager's common data, or, when that is null or empty, the
 * id DeviceIdProvider gives for the stored Context.
 */
package net.obrinex.bigdatasdk

import android.content.Context
import app.util.device.DeviceIdProvider
import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 外部获取设备唯一标识的任务
 */
internal class GetDeviceIdTask(private val context: Context) : () -> String? {
    override fun invoke(): String? {
        val deviceId = CommonDataManager.instance.getCommonData().deviceId
        if (deviceId.isNullOrEmpty()) {
            return DeviceIdProvider.instance.getDeviceId(context)
        }
        return deviceId
    }
}
