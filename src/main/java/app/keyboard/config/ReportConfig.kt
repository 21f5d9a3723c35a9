package app.keyboard.config

import app.common.getSharedValue

/**
 * The app's analytics settings, kept in its preferences (ime_share_data).
 */
object ReportConfig {
    /** true: no event is stored or sent. */
    const val KEY_REPORT_DISABLED = "REPORT_DISABLED"

    /** The collector the events go to; by default the collector stand-in on this machine. */
    const val KEY_REPORT_HOST_URL = "REPORT_HOST_URL"
    private const val DEFAULT_HOST_URL = "http://127.0.0.1:8991/"

    /**
     * False while the key is unset, so events are on by default.
     */
    @JvmStatic
    fun isReportDisabled(): Boolean = getSharedValue(KEY_REPORT_DISABLED, false)

    /**
     * The default is used while the key is unset.
     */
    @JvmStatic
    fun hostUrl(): String = getSharedValue(KEY_REPORT_HOST_URL, DEFAULT_HOST_URL)
}
