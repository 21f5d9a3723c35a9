package net.obrinex.bigdatasdk.util.deviceid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import org.json.JSONObject

/** The hardware ids the device gives; "" for each one it refuses or lacks. */
data class DeviceIds(
    val imeiByDeviceIdMethod: String,
    val imeiByGetImeiMethod: String,
    val oaid: String,
    val androidId: String,
    val clientMeid: String,
    val clientImei1: String,
    val clientImei2: String
)

/**
 * Reads the device ids. Reading IMEI/MEID needs a permission the app may not hold; a refused read
 * gives "". No OAID provider ships with the app, so OAID is "".
 */
object DeviceIdentificationHelper {

    /** The ids as one JSON text. */
    fun identify(context: Context, callback: (String) -> Unit) {
        // Every key is always present. A refused or absent id appears as an empty string.
        requestDeviceIds(context) { ids ->
            callback(
                JSONObject()
                    .put("IMEIByDeviceIdMethod", ids.imeiByDeviceIdMethod)
                    .put("IMEIByGetImeiMethod", ids.imeiByGetImeiMethod)
                    .put("OAID", ids.oaid)
                    .put("androidId", ids.androidId)
                    .put("clientMeid", ids.clientMeid)
                    .put("clientImei1", ids.clientImei1)
                    .put("clientImei2", ids.clientImei2)
                    .toString()
            )
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    fun requestDeviceIds(context: Context, callback: (DeviceIds) -> Unit) {
        // Without a telephony service every telephony id is empty, but the Android ID is still
        // read.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        callback(
            DeviceIds(
                imeiByDeviceIdMethod = read { tm?.deviceId },
                imeiByGetImeiMethod = read { tm?.imei },
                oaid = "",
                androidId = read { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) },
                clientMeid = read { tm?.meid },
                clientImei1 = read { tm?.getImei(0) },
                clientImei2 = read { tm?.getImei(1) }
            )
        )
    }

    /**
     * A null result and any Exception, such as a SecurityException when the phone-state permission
     * is missing, both give "".
     */
    private fun read(id: () -> String?): String = try {
        id() ?: ""
    } catch (e: Exception) {
        ""
    }
}
