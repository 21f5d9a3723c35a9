package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Launch count and network facts for the SDK.
 */
object LaunchHelper {
    private const val PREFS = "big_data_sdk_launch"
    private const val KEY_COUNT = "launch_count"

    /**
     * Lets callers that expect an instance accessor reach the object itself.
     */
    val instance: LaunchHelper get() = this

    /** Counts this start of the app. */
    fun recordLaunch(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // apply() writes to disk in the background. A read in this process already sees the new
        // count.
        prefs.edit().putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1).apply()
    }

    /**
     * Gives 0 before the first recordLaunch.
     */
    fun launchCount(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0)

    /** "2G", "3G", "4G", "5G", "WIFI", "OTHER" or "UNKNOWN". */
    @Suppress("DEPRECATION")
    fun networkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "UNKNOWN"
        // With no active network or no service the result is "UNKNOWN". Other transports, such as
        // Ethernet, give "OTHER".
        val info = cm.activeNetworkInfo ?: return "UNKNOWN"
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            // Mobile subtypes not listed here fall through to "OTHER".
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_NR -> "5G"
                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                else -> "OTHER"
            }
            else -> "OTHER"
        }
    }

    /** The name of the Wi-Fi network, without quotes; "" when it is not known. */
    @Suppress("DEPRECATION")
    fun clientSsid(context: Context): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        // Quotes are trimmed from both ends, so the SSID "\"Home\"" comes back as Home.
        val ssid = wm.connectionInfo?.ssid?.trim('"') ?: return ""
        // The placeholder "<unknown ssid>" is compared without its quotes and maps to "".
        return if (ssid == WifiManager.UNKNOWN_SSID.trim('"')) "" else ssid
    }

    /** The device's address on the Wi-Fi network, e.g. "192.168.1.7"; "" when it has none. */
    @Suppress("DEPRECATION")
    fun wifiIp(context: Context): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        val ip = wm.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return ""
        // ipAddress is little-endian, with the low byte as the first octet: 0x0701A8C0 gives
        // 192.168.1.7. Masking each byte with 0xFF keeps a negative int correct.
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }

    /** The SIM's operator name, or "UNKNOWN". */
    fun operators(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return "UNKNOWN"
        // Empty names count as missing. The SIM operator is tried first, then the network
        // operator.
        return tm.simOperatorName?.ifEmpty { null } ?: tm.networkOperatorName?.ifEmpty { null } ?: "UNKNOWN"
    }
}
