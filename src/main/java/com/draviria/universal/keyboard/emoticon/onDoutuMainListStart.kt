/*
 * Invokes onStart when present, then signals start to the listener, in that order.
 */
package com.draviria.universal.keyboard.emoticon

import common.listener.ResultListener

internal fun DoutuViewModel.onDoutuMainListStart(onStart: (() -> Unit)?, listener: ResultListener<*>) {
    onStart?.invoke()
    listener.onStart()
}
