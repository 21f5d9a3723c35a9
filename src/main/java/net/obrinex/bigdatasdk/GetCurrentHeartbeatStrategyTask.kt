/*
 * Stateless singleton function object that returns HeartbeatManager's current HeartbeatStrategy on
 * each call, unlike the Unit-returning tasks.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.config.internal.HeartbeatStrategy
import net.obrinex.bigdatasdk.manager.HeartbeatManager

/**
 * 获取当前心跳策略的任务
 */
internal object GetCurrentHeartbeatStrategyTask : () -> HeartbeatStrategy {
    override fun invoke(): HeartbeatStrategy {
        return HeartbeatManager.instance.getCurrentStrategy()
    }
}
