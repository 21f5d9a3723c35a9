/*
 * Invokes onStart when non-null, then always tells the listener it finished.
 */
package com.draviria.universal.keyboard.emoticon

import common.listener.ResultListener

fun DoutuViewModel.onDoutuMainListDone(onStart: (() -> Unit)?, listener: ResultListener<*>) {
    onStart?.invoke()
    listener.onFinish()
}
