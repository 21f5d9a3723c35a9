/*
 * Success callback that builds a storage path from the download URL alone, records it through
 * NetUtils and logs it.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.TraceLog
import common.support.utils.DownloadHelper
import java.io.File

/**
 *   desc   : 下载成功入口
 */
class DownloadDataOnSuccess(
    private val tag: String
) : (String, File) -> Unit {

    override fun invoke(downloadUrl: String, mFile: File) {
        onDownloadSuccess(
            downloadUrl = downloadUrl,
            file = mFile
        )
    }

    private fun onDownloadSuccess(
        downloadUrl: String,
        file: File
    ) {
        val baseName = DownloadHelper.getFileBaseName(downloadUrl)
        // The base name is used twice, as folder and entry: if it is pack and the directory is
        // /data/expr, the path is /data/expr/pack/pack.
        val path = DownloadHelper.expressionFileDir.absolutePath +
                File.separator + baseName + File.separator + baseName
        NetUtils.instance.saveDownloadPath(path)
        TraceLog.logDebug("${tag}下载成功 路径位置 : $path")
    }
}
