package app.util.risk

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.util.device.DeviceIdStore
import java.io.File

/**
 * Anti-fraud flags sent in the SDK's common info.
 */
object DeviceRiskChecker {
    /**
     * Fewer than 10 installed packages counts as suspicious; exactly 10 does not.
     */
    private const val FEW_PACKAGES = 10
    /**
     * Ten minutes in ms: 10 * 60 * 1000 = 600000.
     */
    private const val SHORT_BOOT_MS = 10 * 60 * 1000L

    /** A real phone has more than a handful of installed packages. */
    fun hasSuspiciousPackages(count: Int): Boolean = count < FEW_PACKAGES

    /** Booted less than ten minutes ago. */
    fun isShortBoot(): Boolean = SystemClock.elapsedRealtime() < SHORT_BOOT_MS

    /** A build signed with test keys or made for development. */
    fun isSuspicious(): Boolean =
        Build.TAGS?.contains("test-keys") == true || Build.TYPE == "userdebug" || Build.TYPE == "eng"

    /** The stored client id is not the 32 hex characters DeviceIdStore makes. */
    fun isAbnormalClientId(context: Context): Boolean =
        !DeviceIdStore.getDeviceId(context).matches(Regex("[0-9a-f]{32}"))

    /**
     * A missing telephony service counts as no SIM, and so does an unknown SIM state.
     */
    fun hasNoSim(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return true
        return tm.simState == TelephonyManager.SIM_STATE_ABSENT || tm.simState == TelephonyManager.SIM_STATE_UNKNOWN
    }

    /**
     * True as soon as any one build property matches one of these emulator patterns.
     */
    fun isSimulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.contains("sdk")

    /** An su binary in one of the usual places. */
    fun isJailbroken(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
