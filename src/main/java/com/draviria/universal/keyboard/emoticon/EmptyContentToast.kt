/*
 * Singleton no-argument callback that, when invoked, shows the empty-content toast from a string
 * resource.
 */
package com.draviria.universal.keyboard.emoticon

import common.support.ext.showToastByResId
import com.draviria.universal.keyboard.R

internal object EmptyContentToast : () -> Unit {
    override fun invoke() {
        // 内容为空
        showToastByResId(R.string.expression_content_null)
    }
}
