/*
 * One shared function object taking a message string; invoking it passes the string straight to
 * onMessage.
 */
package com.draviria.universal.inputmethod.input.net

/**
 *   desc   : 下载消息回调
 */
object DownloadDataOnMessage : (String) -> Unit {

    override fun invoke(message: String) {
        onMessage(message)
    }

    fun onMessage(message: String) {
    }
}
