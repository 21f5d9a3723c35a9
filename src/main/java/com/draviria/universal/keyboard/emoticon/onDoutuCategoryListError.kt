/*
 * Invokes the optional error callback for any exception except ApiException, which is ignored
 * here.
 */
package com.draviria.universal.keyboard.emoticon

import common.api.ApiException

internal fun DoutuViewModel.onDoutuCategoryListError(e: Exception, onError: (() -> Unit)?) {
    if (e !is ApiException) {
        onError?.invoke()
    }
}
