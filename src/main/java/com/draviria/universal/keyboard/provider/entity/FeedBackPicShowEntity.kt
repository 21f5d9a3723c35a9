package com.draviria.universal.keyboard.provider.entity

import app.constants.FEEDBACK_PIC_SHOW_VIEW_TYPE
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A picture picked for a feedback, shown by FeedbackPicAdapter: [path] is its file on the device. */
class FeedBackPicShowEntity(private val path: String) : MultiItemEntity {
    /**
     * The path as given; nothing here checks the file exists.
     */
    fun getPicPath(): String = path

    /**
     * The type the picture adapter uses to choose this row's layout.
     */
    override fun getItemType(): Int = FEEDBACK_PIC_SHOW_VIEW_TYPE
}
