package com.draviria.universal.keyboard.api.domain

/**
 * imgFilePath and downloading are var, so they can change after the item is built.
 */
data class SkinCustomDataChild(
    val id: String = "",
    val icon: String? = null,
    val tag: String? = null,
    val cover: String? = null,
    val bg_img: String = "",
    var imgFilePath: String = "",
    var downloading: Boolean = false,
    val originUrl: String = "",
    val imgId: String = ""
) {
    /** The same flag as [downloading], under the name the list providers read. */
    @set:JvmName("setIsDownloading")
    var isDownloading: Boolean
        get() = downloading
        set(value) {
            // One backing field, so downloading and isDownloading always agree.
            downloading = value
        }
}
