package com.draviria.universal.inputmethod.input.net

/**
 * ForwardErrorHandler use to forward the error to other error handler
 */
class ForwardErrorHandler(private val callback: (Exception) -> Unit) : (Exception) -> Unit {
    /**
     * Adds no handling of its own; the wrapped callback decides everything.
     */
    override fun invoke(exception: Exception) {
        callback.invoke(exception)
    }
}
