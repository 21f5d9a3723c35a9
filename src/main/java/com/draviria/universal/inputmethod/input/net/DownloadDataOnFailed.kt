/*
 * Failure callback taking a URL and an exception; each invocation writes one debug log line that
 * starts with the tag given at construction.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.TraceLog

/**
 *   desc   : 下载失败回调
 */
class DownloadDataOnFailed(
    private val tag: String
) : (String, Exception) -> Unit {

    override fun invoke(url: String, e: Exception) {
        onDownloadFailed(
            url = url,
            e = e
        )
    }

    private fun onDownloadFailed(
        url: String,
        e: Exception
    ) {
        TraceLog.logDebug("${tag}下载失败")
    }
}
