/*
 * Runs onStart if present, then calls listener.onFinish even when onStart is null.
 */
package com.draviria.universal.keyboard.emoticon

import common.listener.ResultListener

fun DoutuViewModel.onDoutuMainListFinish(onStart: (() -> Unit)?, listener: ResultListener<*>) {
    onStart?.invoke()
    listener.onFinish()
}
