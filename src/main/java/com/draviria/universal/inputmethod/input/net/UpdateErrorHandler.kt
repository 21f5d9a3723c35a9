/*
 * Error handler that only clears the NetUtils loading flag, ignoring the exception.
 */
package com.draviria.universal.inputmethod.input.net

object UpdateErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        NetUtils.setLoading(false)
    }
}
