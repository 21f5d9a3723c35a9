/*
 * Function object that passes its stored HeartbeatConfig to HeartbeatManager.updateConfig each
 * time it is invoked.
 */
package net.obrinex.bigdatasdk

import sdk.bigdata.core.config.model.HeartbeatConfig
import net.obrinex.bigdatasdk.manager.HeartbeatManager

/**
 * 外部修改心跳配置的任务
 */
internal class ChangeHeartbeatConfigTask(private val config: HeartbeatConfig) :
    () -> Unit {
    override fun invoke() {
        HeartbeatManager.instance.updateConfig(config)
    }
}
