package com.draviria.universal.inputmethod.input.net

/**
 *   desc   : 修改配置
 */
suspend fun editConfig(
    shopId: Int,
    key: String,
    value: String
) {
    // shopId is sent as the member id, converted to a string first.
    NetUtils.instance.keyboardApiService
        .setConfig(
            memberId = shopId.toString(),
            key = key,
            value = value
        )
}
