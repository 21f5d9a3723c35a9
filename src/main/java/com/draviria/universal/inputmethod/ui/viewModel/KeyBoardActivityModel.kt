/*
 * Fetches skins through the inherited launch helper and returns its Job.
 */
package com.draviria.universal.inputmethod.ui.viewModel

import com.draviria.universal.inputmethod.input.base.BaseKeyBoardViewModel
import kotlinx.coroutines.Job

class KeyBoardActivityModel : BaseKeyBoardViewModel() {

    fun getSkinList(limit: String): Job = launch({
        // Fixed arguments 20 and 1 precede the caller's limit.
        API_SERVICE.getSkins(
            20,
            1,
            limit
        )
    })
}
