/*
 * Returns a random device id kept in private SharedPreferences, creating and saving one when none
 * is stored.
 */
package app.util.device

import android.content.Context
import java.util.UUID

internal object DeviceIdStore {
    const val DEVICE_ID_SP = "device_id_sp_file"
    const val DEVICE_ID_KEY = "device_id_key"
    val instance: DeviceIdStore get() = this

    fun getDeviceId(context: Context): String {
        val cache = context.getSharedPreferences(DEVICE_ID_SP, Context.MODE_PRIVATE)
        val stored = cache.getString(DEVICE_ID_KEY, "")
        // A missing key and an empty stored value both lead to a new id.
        if (stored.isNullOrEmpty()) {
            // Removing the hyphens leaves 32 hex characters.
            val newId = UUID.randomUUID().toString().replace("-", "")
            context.getSharedPreferences(DEVICE_ID_SP, Context.MODE_PRIVATE)
                .edit()
                .putString(DEVICE_ID_KEY, newId)
                .apply()
            return newId
        }
        return stored
    }
}
