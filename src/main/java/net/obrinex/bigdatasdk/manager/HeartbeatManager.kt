/*
 * Runs a repeating heartbeat on the SDK's work-thread handler and uploads each beat directly with
 * DataUploader. updateConfig stores the config and reschedules. Each beat checks the strategy and
 * the current page, sends when both allow it, then schedules the next beat, so the loop keeps
 * going until a config stops it.
 */
package net.obrinex.bigdatasdk.manager

import app.util3.encodeToBase64
import bigdata.sdk.core.upload.DataUploader
import bigdata.sdk.core.util.Logger
import net.obrinex.bigdatasdk.BigDataSDK
import net.obrinex.bigdatasdk.BigDataSDKTask
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.config.internal.HeartbeatStrategy
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig
import sdk.bigdata.core.config.model.HeartbeatConfig

/**
 * Sends a heartbeat every `frequency` ms on the work thread, while the strategy allows it:
 * ONLY_FOREGROUND sends only while a page is shown (the current page is set). Heartbeats are sent live,
 * never queued.
 */
object HeartbeatManager {
    val instance: HeartbeatManager get() = this
    val _instance: HeartbeatManager get() = this

    private var config: HeartbeatConfig? = null
    private var currentPage = ""
    /**
     * One task instance, so removeCallbacks in schedule can find and cancel a pending beat before
     * posting another.
     */
    private val beat = BigDataSDKTask { sendHeartbeat() }

    fun initialize(config: SdkConfig) {
        updateConfig(config.heartbeatConfig)
    }

    fun updateConfig(config: HeartbeatConfig) {
        this.config = config
        schedule()
    }

    fun getCurrentStrategy(): HeartbeatStrategy = config?.strategy ?: HeartbeatStrategy.NEVER

    fun setCurrentPage(page: String) {
        currentPage = page
    }

    private fun schedule() {
        val handler = BigDataSDK.instance.workThreadHandler
        // Clears any pending beat first, so a config update never leaves two loops running.
        handler.removeCallbacks(beat)
        // Without a config nothing is posted.
        val frequency = config?.frequency ?: return
        // Long.MAX_VALUE (reporting off) means never.
        if (getCurrentStrategy() != HeartbeatStrategy.NEVER && frequency in 1 until Long.MAX_VALUE) {
            handler.postDelayed(beat, frequency)
        }
    }

    private fun sendHeartbeat() {
        // An empty page means no page is in front; no record is sent, but the next beat is still
        // scheduled.
        if (getCurrentStrategy() == HeartbeatStrategy.ONLY_FOREGROUND && currentPage.isNotEmpty()) {
            val heartbeat = ProbeSdk.PBHeartbeat.newBuilder()
                .setCommonInfo(CommonDataManager.getCommonData())
                .setPageId(currentPage)
                .setClientTime(System.currentTimeMillis())
                .build()
            // Upload failures are only logged; the beat is not retried.
            DataUploader.upload(DataType.HEARTBEAT, heartbeat.toByteArray().encodeToBase64(), false, {}, { e ->
                Logger.debug("BigDataSDK", "heartbeat not sent: ${e?.message}")
            })
        }
        schedule()
    }
}
