/*
 * Wraps an optional nested list of BottomDetailData; either level may be null.
 */
package com.draviria.universal.inputmethod.input.data

data class BubbleBottomDetailData(val data: BubbleBottomDetailListData? = null) {
    data class BubbleBottomDetailListData(val list: List<BottomDetailData>? = null)
}
