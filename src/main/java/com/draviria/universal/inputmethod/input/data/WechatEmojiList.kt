/*
 * Wraps an optional list of nested Data entries, each holding one name.
 */
package com.draviria.universal.inputmethod.input.data

data class WechatEmojiList(val data: List<Data>? = null) {
    data class Data(val name: String = "")
}
