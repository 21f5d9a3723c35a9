/*
 * Callable as a no-argument function; each invocation writes one debug log line prefixed with the
 * tag.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.TraceLog

/**
 *   desc   : 下载取消回调
 */
class DownloadDataOnCancel(
    private val tag: String
) : () -> Unit {

    override fun invoke() {
        onCancel()
    }

    private fun onCancel() {
        TraceLog.logDebug("${tag}下载取消")
    }
}
