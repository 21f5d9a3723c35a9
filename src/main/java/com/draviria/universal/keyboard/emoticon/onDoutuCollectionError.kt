/*
 * Calls onError, when given, for every exception except ApiException, which is dropped.
 */
package com.draviria.universal.keyboard.emoticon

import common.api.ApiException

fun DoutuViewModel.onDoutuCollectionError(e: Exception, onError: (() -> Unit)?) {
    if (e !is ApiException) {
        onError?.invoke()
    }
}
