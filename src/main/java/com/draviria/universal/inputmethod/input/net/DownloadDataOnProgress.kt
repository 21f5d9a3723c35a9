/*
 * Progress callback taking a save directory and a progress value; each call writes one debug log
 * line prefixed by the tag.
 */
package com.draviria.universal.inputmethod.input.net

import app.common.TraceLog

/**
 *   desc   : 下载回调
 */
class DownloadDataOnProgress(
    private val tag: String
) : (String, Int) -> Unit {

    override fun invoke(saveDir: String, currentProgress: Int) {
        onProgress(
            saveDir = saveDir,
            currentProgress = currentProgress
        )
    }

    private fun onProgress(
        saveDir: String,
        currentProgress: Int
    ) {
        // With progress 40, the line ends in 40 followed by a percent sign.
        TraceLog.logDebug("${tag}下载进度 : $currentProgress%")
    }
}
