/*
 * Runs a suspending block and catches any Exception, which goes to handleLaunchError and then to
 * the optional onError on the main thread.
 */
package com.draviria.universal.inputmethod.input.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NetUtils.runGuarded(
    block: suspend () -> Unit,
    showError: Boolean = false,
    onError: ((Exception) -> Unit)? = null
) {
    try {
        block.invoke()
    } catch (e: Exception) {
        handleLaunchError(e, showError)
        e.printStackTrace()
        withContext(Dispatchers.Main) { onError?.invoke(e) }
    }

}
