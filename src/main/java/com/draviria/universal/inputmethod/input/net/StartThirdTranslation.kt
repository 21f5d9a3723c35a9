/*
 * Translates text through the translate API and passes the joined result to the callback on the
 * main thread; a null or empty response shows a failure toast instead.
 */
package com.draviria.universal.inputmethod.input.net

import com.draviria.universal.inputmethod.R
import common.support.ext.showToastByResId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NetUtils.startThirdTranslation(
    from: String,
    to: String,
    text: String,
    callback: (String) -> Unit
) {
    val response =
        getTranslateApi().translate("gtx", from, to, "t", text)
    if (response.isNullOrEmpty()) {
        showToastByResId(R.string.translate_fail)
        return
    }
    var res = ""
    // Each list inside the first element adds its first item if that item is a String, so
    // [["Hola","Hello"],[" mundo","world"]] gives "Hola mundo".
    response[0].let { values ->
        if (values is MutableList<*>) {
            values.map { value ->
                if (value is MutableList<*>) {
                    if (value[0] is String) {
                        res += value[0]
                    }
                }
            }
        }
    }
    withContext(Dispatchers.Main) { callback.invoke(res) }
}
