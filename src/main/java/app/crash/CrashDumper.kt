/*
 * Writes a crash report text file into the app's external "crash" files directory, but only when
 * external storage is mounted. dumpCrashToFile names the file after the current time and writes
 * that timestamp first. It then writes app and device details through writeDeviceInfo, a blank
 * line, and finally the throwable's stack trace. Any exception raised while writing is caught and
 * logged, so it never reaches the caller.
 */
package app.crash

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.common.Logger2
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 用于记录crash的异常信息
 */
object CrashDumper {

    /**
     * Version name, OS release, SDK level, vendor and model are printed onto one line, and the ABI
     * list goes on a second line.
     */
    private fun writeDeviceInfo(context: Context, writer: PrintWriter) {
        val packageManager = context.packageManager
        // Throws if the package lookup fails; that is caught by the try block in dumpCrashToFile.
        val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        writer.apply {
            print("App Version: ")
            print(packageInfo.versionName)
            print('_')
            print("OS Version: ")
            print(Build.VERSION.RELEASE)
            print("_")
            print(Build.VERSION.SDK_INT)
            print("Vendor: ")
            print(Build.MANUFACTURER)
            print("Model: ")
            println(Build.MODEL)
            print("CPU ABI: ")
            // Uses joinToString's default ", " separator, e.g. "arm64-v8a, armeabi-v7a".
            println(Build.SUPPORTED_ABIS.joinToString())
        }
    }

    fun dumpCrashToFile(context: Context, ex: Throwable) {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state) {
            Logger2.logError("sdcard unmounted, skip dump exception")
        } else {
            // Is null when the directory is unavailable; the dump is then skipped with no log.
            val crashDir = context.getExternalFilesDir("crash")?.absolutePath
            crashDir?.also { timeDir ->
               Logger2.logError("crash info path:$crashDir")
                val dir = File(timeDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val timeMillis = System.currentTimeMillis()
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // The name has second resolution, so two crashes in the same second map to one
                // file, and the later FileWriter truncates the earlier report.
                val time = format.format(Date(timeMillis))
                val file = File(dir.path + File.separator + "$time.txt")
                try {
                    val pw = PrintWriter(BufferedWriter(FileWriter(file)))
                    pw.println(time)
                    writeDeviceInfo(context, pw)
                    pw.println()
                    ex.printStackTrace(pw)
                    // Closing flushes the buffered content to disk.
                    pw.close()
                    Logger2.logError("dump crash info success")
                } catch (e: Exception) {
                    Logger2.logError("${e.message} dump crash info failed")
                }
            }
        }
    }
}
