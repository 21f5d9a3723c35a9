package net.obrinex.bigdatasdk

import android.content.Context
import net.obrinex.bigdatasdk.util.deviceid.DeviceIdentificationHelper

/**
 * 封装设备识别任务的类
 *
 * @param context 上下文
 * @param callback 用于接收识别结果的回调
 */
internal class DeviceIdentificationTask(
    private val context: Context,
    private val callback: (result: String) -> Unit
) : () -> Unit {

    /**
     * 重写 invoke 方法，使得此类的对象可以像一个函数一样被调用。
     * 当您执行 task() 时，实际上执行的就是这里的代码。
     */
    override fun invoke() {
        // 使用应用级 Context 调用工具类
        DeviceIdentificationHelper.identify(context.applicationContext, callback)
    }
}
