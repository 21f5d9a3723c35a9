package sdk.bigdata.core.config.model

import net.obrinex.bigdatasdk.config.internal.HeartbeatStrategy

/** [itemId] is the app key the collector knows the app by. */
data class BaseConfig(
    val itemId: String,
    val appVersion: String,
    val channelId: String,
    val autoTrack: Boolean,
    val flushInterval: Long
)

/** [dbUrl] is the collector the records are uploaded to. */
data class HostConfig(val dbUrl: String, val filePath: String)

/** Connect, read and write timeout of an upload, in ms. */
data class TimeoutConfig(val timeout: Long)

/** A heartbeat every [frequency] ms while [strategy] allows it. */
data class HeartbeatConfig(val frequency: Long, val strategy: HeartbeatStrategy)

data class ExtraConfig(val senInterval: Long)

/**
 * appId and version are what getLaunchData puts into the launch event.
 */
data class InnerAppInfo(val appId: String, val encryptKey: String, val version: String)
