/*
 * Downloads files over HTTP with OkHttp into app-specific folders, extracts zip archives, and
 * launches the APK installer. Each storage folder is a lazy property under the app's external
 * files dir, or under internal storage when that is unavailable, and it is created on first
 * access. Both download methods start an asynchronous call and write the response body to a
 * temporary file named by the URL's hash. They then rename that file to its final name and report
 * start, progress, completion, error or cancel through callbacks posted to the main thread.
 * downloadToSubDir skips the network when the file or its extracted folder already exists, and
 * findCachedFile reads the same paths without downloading.
 */
package common.support.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import app.common.ClickUtils
import app.common.utils.HashUtils
import app.common.Logger2
import app.common.ZipUtils
import common.support.base.BaseApp
import common.support.ext.showToastByText
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadHelper {

    /**
     * Tag used for every Logger2 line this object writes.
     */
    private val TAG = DownloadHelper::class.java.simpleName

    /**
     * Earliest wall-clock time, in milliseconds, at which installApk may launch the installer
     * again; starting at 0 lets the first call through.
     */
    private var nextInstallTime = 0L

    //应用公共目录
    val publicDir by lazy {
        // Resolves to "<external files dir>/public/", or to "<filesDir>/public/" when
        // getExternalFilesDir returns null, and creates the folder the first time it is read.
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/public/" } ?: BaseApp.getAppContext().filesDir.toString() + "/public/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用公共资源目录
    val commonFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/common/" } ?: BaseApp.getAppContext().filesDir.toString() + "/common/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用自定义皮肤目录
    val customSkinFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/customSkin/" } ?: BaseApp.getAppContext().filesDir.toString() + "/customSkin/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用公共下载目录
    private val downloadFileDir by lazy {
        // Holds the ".temp" files that downloadToSubDir writes before renaming them into a sub
        // folder; it is private, unlike the other folders.
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/download/" } ?: BaseApp.getAppContext().filesDir.toString() + "/download/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用皮肤目录
    val skinFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/skin/" } ?: BaseApp.getAppContext().filesDir.toString() + "/skin/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用声音目录
    val soundFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/sound/" } ?: BaseApp.getAppContext().filesDir.toString() + "/sound/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用表情目录
    val expressionFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/expression/" } ?: BaseApp.getAppContext().filesDir.toString() + "/expression/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //应用字体目录
    val fontFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/font/" } ?: BaseApp.getAppContext().filesDir.toString() + "/font/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    //广告目录
    val adFileDir by lazy {
        File(BaseApp.getAppContext().getExternalFilesDir("")?.let { it.path + "/ad/" } ?: BaseApp.getAppContext().filesDir.toString() + "/ad/").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * OkHttp runs Callback methods on its own worker threads, so every user callback is posted
     * through this main-looper handler and may safely touch views.
     */
    private val uiThreadHandler = Handler(Looper.getMainLooper())

    fun init() {
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun getApkFile(version: String?): File {
        Logger2.logWithTag(TAG, downloadFileDir.absolutePath)
        return File(downloadFileDir, "$version.apk").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getExpressionDir(): File {
        Logger2.logWithTag(TAG, expressionFileDir.absolutePath)
        // File(dir, "") points at the same path as expressionFileDir, and mkdirs recreates that
        // folder if it was deleted after the lazy property first ran.
        return File(expressionFileDir, "").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getFontDir(): File {
        Logger2.logWithTag(TAG, fontFileDir.absolutePath)
        return File(fontFileDir, "").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getSkinDir(): File {
        Logger2.logWithTag(TAG, skinFileDir.absolutePath)
        return File(skinFileDir, "").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getSoundDir(): File {
        Logger2.logWithTag(TAG, soundFileDir.absolutePath)
        return File(soundFileDir, "").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    fun installApk(
        context: Context,
        response: File?,
        immediately: Boolean = false
    ): Boolean {
        // A null or missing file shows a toast and returns false without touching the throttle
        // time.
        if (response != null && response.exists()) {
            val currentTime = System.currentTimeMillis()
            // Allows one launch per 10 seconds unless immediately is set; for example, a call at
            // t=1000 sets nextInstallTime to 11000, so a second call at t=5000 returns false.
            if (currentTime > nextInstallTime || immediately) {
                nextInstallTime = currentTime + 10 * 1000
            } else {
                return false
            }
        } else {
            showToastByText("install fail")
            return false
        }

        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is needed because the context may be an application or service context
            // rather than an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "com.draviria.universal.keyboard.fileprovider",
                    response
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(
                    contentUri,
                    "application/vnd.android.package-archive"
                )
            } else {
                intent.setDataAndType(
                    Uri.fromFile(response),
                    "application/vnd.android.package-archive"
                )
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    @Suppress("MemberVisibilityCanBePrivate")
    fun getFileName(path: String): String? {
        val lastSlash = path.lastIndexOf("/")
        val totalLength = path.length
        return if (lastSlash != -1 && totalLength != -1) path.substring(lastSlash + 1, totalLength) else null
    }

    fun getFileBaseName(path: String): String? {
        val lastSlash = path.lastIndexOf("/")
        val totalLength = path.lastIndexOf(".")
        return if (lastSlash != -1 && totalLength != -1) path.substring(lastSlash + 1, totalLength) else null
    }

    /**
     * Downloads a URL into downloadFilePath, or into the app's internal filesDir when that is
     * null, and keeps the URL's last path segment as the file name. It returns the enqueued Call
     * so the caller can cancel it, or null when the URL has no slash.
     */
    fun downloadFile(
        context: Context,
        downloadUrl: String,
        downloadFilePath: File? = null,
        onStart: ((url: String) -> Unit)? = null,
        onProgressUpdate: ((url: String, progress: Int) -> Unit)? = null,
        onComplete: ((url: String, file: File) -> Unit)? = null,
        onError: ((url: String, error: Exception) -> Unit)? = null,
        onCancle: (() -> Unit)? = null,
    ): Call? {
        val installDir = downloadFilePath ?: context.filesDir
        val fileName = getFileName(downloadUrl)
        return if (fileName != null) {
            // The temporary name comes from the URL's hash, so each URL has its own temporary
            // file. Any leftover file from an earlier attempt is removed before the new write
            // starts.
            val tempDownloadFile = File(installDir, "${HashUtils.hash(downloadUrl)}.temp")
            if (tempDownloadFile.exists()) {
                tempDownloadFile.delete()
            }
            Logger2.logError("tempDownloadFile" + tempDownloadFile.absolutePath)
            //获取到地址构建下载文件名 开始下载文件 发起网络请求
            uiThreadHandler.post {
                onStart?.invoke(downloadUrl)
            }
            // Connect, read and write each time out after 15 seconds of inactivity. callTimeout 0
            // disables the overall deadline, so a long download is not cut off while bytes keep
            // arriving.
            val okhttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .callTimeout(0, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
            val call = okhttpClient.newCall(
                Request.Builder()
                    .url(downloadUrl)
                    .get()
                    .build()
            )
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    uiThreadHandler.post {
                        onError?.invoke(downloadUrl, e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body
                    // Any status outside 200..299 counts as an error along with a missing body;
                    // for example, 404 / 100 is 4.
                    if (body == null || response.code / 100 != 2) {
                        uiThreadHandler.post {
                            onError?.invoke(downloadUrl, IllegalStateException("响应异常,响应体为空"))
                        }
                        return
                    }
                    val length = body.contentLength()
                    val inputStream = body.byteStream()
                    val outputStream = FileOutputStream(tempDownloadFile)
                    val bytes = ByteArray(4 * 1024)
                    var readCount: Int
                    var totalReaded = 0
                    // Holds the last progress value that was posted; -1 means nothing has been
                    // posted yet, so the first chunk always reports.
                    var nextUpdateProgress = -1//控制进度更新不要太频繁
                    try {
                        while (inputStream.read(bytes).also { readCount = it } != -1) {
                            outputStream.write(bytes, 0, readCount)
                            totalReaded += readCount
                            val progress = (totalReaded * 100L / length).toInt()
                            // Skips a chunk's update when progress has advanced by less than 2 and
                            // is below 100. After posting 10, a value of 11 is skipped, while 12
                            // or 100 is posted.
                            if (nextUpdateProgress != -1 && (progress - nextUpdateProgress) < 2 && progress < 100) {
                                continue
                            }
                            uiThreadHandler.post {
                                onProgressUpdate?.invoke(downloadUrl, progress)
                            }
                            nextUpdateProgress = progress
                        }
                        // Streams are closed before the rename so that all buffered bytes are on
                        // disk under the temporary name.
                        response.close()
                        inputStream.close()
                        outputStream.flush()
                        outputStream.close()

                        // The finished file replaces the temporary name with
                        // "<installDir>/<fileName>", and that same path is handed to onComplete.
                        tempDownloadFile.renameTo(
                            File("$installDir/$fileName")
                        )
                        Logger2.logError("downloadFile " + installDir.absolutePath)
                        uiThreadHandler.post {
                            onComplete?.invoke(downloadUrl, File("$installDir/$fileName"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.close()
                        inputStream.close()
                        outputStream.close()
                        uiThreadHandler.post {
                            if (call.isCanceled()) onCancle?.invoke() else onError?.invoke(
                                downloadUrl,
                                e
                            )
                        }
                    }
                }
            })
            call
        } else {
            null
        }

    }

    /**
     * Looks up the path that downloadToSubDir writes to without any network access. Skin, sound
     * and expression archives are deleted after extraction, so for those this finds only archives
     * not yet extracted.
     */
    fun findCachedFile(
        subDir: DownloadSubDir,
        version: String? = "v1.0.0",
        downloadUrl: String
    ): File? {
        val downloadDir = when (subDir) {
            DownloadSubDir.APK_DIR -> getApkFile(version)
            DownloadSubDir.SKIN_DIR -> getSkinDir()
            DownloadSubDir.SOUND_DIR -> getSoundDir()
            DownloadSubDir.EXPRESSION_DIR -> getExpressionDir()
            DownloadSubDir.FONT_DIR -> getFontDir()
        }
        // Falls back to the URL's hash as the file name when the URL contains no slash.
        val fileName = "${getFileName(downloadUrl) ?: HashUtils.hash(downloadUrl)}"
        val downloadFile = File(downloadDir, fileName)
        return if (downloadFile.exists()) {
            return downloadFile
        } else {
            null
        }
    }

    /**
     * Downloads into the folder chosen by subDir and extracts skin, sound and expression archives
     * into a folder named after the archive. The Call is returned only when a request is actually
     * started; every early exit returns null.
     */
    fun downloadToSubDir(
        subDir: DownloadSubDir,
        version: String? = "v1.0.0",
        downloadUrl: String,
        isNeedFastCheck: Boolean = true,
        onStart: ((url: String) -> Unit)? = null,
        onProgressUpdate: ((url: String, progress: Int) -> Unit)? = null,
        onComplete: ((url: String, file: File) -> Unit)? = null,
        onError: ((url: String, error: Exception) -> Unit)? = null,
        onCancle: (() -> Unit)? = null,
    ): Call? {
        // A rapid repeat click is treated as a cancel, and onCancle runs synchronously on the
        // caller's thread rather than being posted.
        if (isNeedFastCheck && ClickUtils.isFastClick()) {
            onCancle?.invoke()
            return null
        }
        val downloadDir = when (subDir) {
            DownloadSubDir.APK_DIR -> getApkFile(version)
            DownloadSubDir.SKIN_DIR -> getSkinDir()
            DownloadSubDir.SOUND_DIR -> getSoundDir()
            DownloadSubDir.EXPRESSION_DIR -> getExpressionDir()
            DownloadSubDir.FONT_DIR -> getFontDir()
        }
        val fileName = "${getFileName(downloadUrl) ?: HashUtils.hash(downloadUrl)}"
        val downloadFile = File(downloadDir, fileName)
        // An archive already in place is handled on the main thread. Skin and expression archives
        // are unzipped into a sub path named by the file name minus its last four characters and
        // then deleted, while other types are reported as complete at once.
        if (downloadFile.exists()) {
            uiThreadHandler.post {
                try {
                    if (subDir == DownloadSubDir.SKIN_DIR || subDir == DownloadSubDir.EXPRESSION_DIR) {
                        Logger2.logWithTag(TAG, "开始解压 zip exisit")
                        ZipUtils.unzipWithSubPath(
                            downloadFile.absolutePath,
                            skinFileDir.absolutePath,
                            downloadFile.name.dropLast(4)
                        )
                        downloadFile.delete()
                        onComplete?.invoke(downloadUrl, downloadFile)
                    } else {
                        onComplete?.invoke(downloadUrl, downloadFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // No request is made, so there is no Call to return.
            return null
        }
        // Extracted content also counts as cached, so the download is skipped when the target
        // folder or file already exists even though the archive itself is gone.
        when (subDir) {
            DownloadSubDir.SKIN_DIR,
            DownloadSubDir.SOUND_DIR,
            DownloadSubDir.EXPRESSION_DIR,
            -> {
                val tempDownloadDir = when (subDir) {
                    DownloadSubDir.SKIN_DIR -> skinFileDir.path
                    DownloadSubDir.SOUND_DIR -> soundFileDir.path
                    DownloadSubDir.EXPRESSION_DIR -> expressionFileDir.path
                    else -> ""
                }
                val destDownloadPath = tempDownloadDir + File.separator + getFileName(downloadUrl)
                // The last four characters are dropped to get the extraction folder, so
                // ".../skin/red.zip" is checked as ".../skin/red".
                val destDownloadDir = destDownloadPath.dropLast(4)
                val destDownloadFile = File(destDownloadDir)
                if (destDownloadFile.exists()) {
                    uiThreadHandler.post {
                        onComplete?.invoke(downloadUrl, downloadFile)
                    }
                    return null
                }
            }

            // Fonts are not extracted, so the font file itself is checked inside fontFileDir.
            DownloadSubDir.FONT_DIR -> {
                val tempDownloadDir = fontFileDir.path
                val destDownloadPath = tempDownloadDir + File.separator + getFileName(downloadUrl)
                val destDownloadFile = File(destDownloadPath)
                if (destDownloadFile.exists()) {
                    uiThreadHandler.post {
                        onComplete?.invoke(downloadUrl, downloadFile)
                    }
                    return null
                }
            }

            else -> {}
        }
        if (!downloadFileDir.exists()) {
            downloadFileDir.mkdirs()
        }
        // The temporary file lives in the shared download folder under the URL's hash and is moved
        // into downloadFile only after the whole body has been read.
        val tempDownloadFile =
            File(downloadFileDir, "${HashUtils.hash(downloadUrl)}.temp")
        if (tempDownloadFile.exists()) {
            tempDownloadFile.delete()
        }
        uiThreadHandler.post {
            onStart?.invoke(downloadUrl)
        }
        // Only the connect timeout is set, to 5 seconds; read, write and call timeouts keep
        // OkHttp's defaults.
        val okhttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()
        val call = okhttpClient.newCall(
            Request.Builder()
                .url(downloadUrl)
                .get()
                .build()
        )
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                uiThreadHandler.post {
                    onError?.invoke(downloadUrl, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (body == null || response.code / 100 != 2) {
                    uiThreadHandler.post {
                        onError?.invoke(downloadUrl, IllegalStateException("响应异常,响应体为空"))
                    }
                    return
                }
                val length = body.contentLength()
                val inputStream = body.byteStream()
                val outputStream = FileOutputStream(tempDownloadFile)
                val bytes = ByteArray(4 * 1024)
                var readCount = 0
                var totalReaded = 0
                try {
                    while (inputStream.read(bytes).also { readCount = it } != -1) {
                        outputStream.write(bytes, 0, readCount)
                        totalReaded += readCount
                        // Progress is the percentage of contentLength read so far, for example
                        // 4096 of 40960 bytes gives 10. Unlike downloadFile, an update is posted
                        // for every 4 KB chunk.
                        val progress = (totalReaded * 100L / length).toInt()
                        uiThreadHandler.post {
                            // The cancel state is checked on the main thread when the post runs,
                            // so updates queued before a cancel are dropped.
                            if (!call.isCanceled()) {
                                onProgressUpdate?.invoke(downloadUrl, progress)
                            }
                        }
                    }
                    response.close()
                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()
                    // Moves the finished download from the temporary folder to its final path in
                    // the chosen sub folder.
                    tempDownloadFile.renameTo(
                        downloadFile
                    )
                    // A skin archive "red.zip" is extracted into "<skin>/red", named by
                    // getFileBaseName of the URL, and the archive is then deleted. The sound and
                    // expression blocks below do the same in their own folders.
                    if (subDir == DownloadSubDir.SKIN_DIR) {
                        Logger2.logWithTag(
                            TAG,
                            "开始解压 downloadFile=${downloadFile.name}tempDownloadFile=${tempDownloadFile.name}"
                        )
                        ZipUtils.unzip(
                            skinFileDir.absolutePath + "/${downloadFile.name}",
                            skinFileDir.absolutePath + "/${getFileBaseName(downloadUrl)}"
                        )
                        downloadFile.delete()
                    }
                    if (subDir == DownloadSubDir.SOUND_DIR) {
                        Logger2.logWithTag(
                            TAG,
                            "开始解压 downloadFile=${downloadFile.name}tempDownloadFile=${tempDownloadFile.name}"
                        )
                        ZipUtils.unzip(
                            soundFileDir.absolutePath + "/${downloadFile.name}",
                            soundFileDir.absolutePath + "/${getFileBaseName(downloadUrl)}"
                        )
                        downloadFile.delete()
                    }
                    if (subDir == DownloadSubDir.EXPRESSION_DIR) {
                        Logger2.logWithTag(
                            TAG,
                            "开始解压 downloadFile=${downloadFile.name}tempDownloadFile=${tempDownloadFile.name}"
                        )
                        ZipUtils.unzip(
                            expressionFileDir.absolutePath + "/${downloadFile.name}",
                            expressionFileDir.absolutePath + "/${getFileBaseName(downloadUrl)}"
                        )
                        downloadFile.delete()
                    }
                    uiThreadHandler.post {
                        onComplete?.invoke(downloadUrl, downloadFile)
                    }
                } catch (e: SocketException) {
                    response.close()
                    inputStream.close()
                    outputStream.close()
                    uiThreadHandler.post {
                        if (call.isCanceled()) onCancle?.invoke() else onError?.invoke(
                            downloadUrl,
                            e
                        )
                    }
                }
            }
        })
        // The caller can cancel this Call to stop the transfer, which ends in the SocketException
        // branch above.
        return call
    }
}
