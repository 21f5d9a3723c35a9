package com.draviria.universal.inputmethod.input.net

/**
 *   desc   : 修改配置
 */
suspend fun editConfig(
    shopId: Int,
    key: String,
    value: String
) {
    // The key is sent as the room field and shopId is converted to a string first.
    NetUtils.instance.keyboardApiService
        .setConfig(
            shopId = shopId.toString(),
            room = key,
            config = value
        )
}
