package sdk.bigdata.core.config

import sdk.bigdata.core.config.model.BaseConfig
import sdk.bigdata.core.config.model.ExtraConfig
import sdk.bigdata.core.config.model.HeartbeatConfig
import sdk.bigdata.core.config.model.HostConfig
import sdk.bigdata.core.config.model.InnerAppInfo
import sdk.bigdata.core.config.model.TimeoutConfig

/**
 * The analytics SDK's settings, given to BigDataSDK.init and handed by SdkInitTask to every manager.
 * [reportInstalledApps] turns on the upload of the installed-app list at start.
 */
class SdkConfig(
    val debug: Boolean,
    val baseConfig: BaseConfig,
    val hostConfig: HostConfig,
    val timeoutConfig: TimeoutConfig,
    val heartbeatConfig: HeartbeatConfig,
    val extraConfig: ExtraConfig,
    val innerAppInfo: InnerAppInfo,
    val extraData: Map<String, String?>?,
    private val reportInstalledApps: Boolean
) {
    class App(
        val appKey: String,
        val appVersion: String,
        val appChannel: String,
        val lang: String = "",
        val deviceType: String = "phone",
        val checkPackages: Boolean = true,
        val collectDeviceIds: Boolean = true
    )

    class User(
        val userId: String? = null,
        val userType: String? = null,
        val userLabels: List<String>? = null,
        val userRegisterTime: String? = null,
        val userRegisterVersion: String? = null
    )

    /** A queue table is emptied when it reaches [maxTableRowCount] rows; a negative count keeps all. */
    class DataStoreConfig(val maxTableRowCount: Long = 1000L)

    class PackageConfig(val isReportInstalledApps: Boolean)

    /**
     * Only key, version and channel come from baseConfig. The other App fields keep their
     * defaults.
     */
    val app = App(baseConfig.itemId, baseConfig.appVersion, baseConfig.channelId)
    /**
     * User and DataStoreConfig always take their defaults: no user fields, and 1000 rows per
     * table.
     */
    val user = User()
    val dataStoreConfig = DataStoreConfig()

    /** What the launch event carries. */
    fun getLaunchData(): Map<String, String> =
        mapOf("appId" to innerAppInfo.appId, "version" to innerAppInfo.version)

    /**
     * Builds a new PackageConfig on each call from the constructor flag.
     */
    fun getPackageConfig() = PackageConfig(reportInstalledApps)
}
