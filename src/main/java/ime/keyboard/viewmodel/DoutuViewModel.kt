/*
 * Loads the doutu tab's data through the base view model's launch: the list of sticker categories,
 * and the stickers of one category. Each call passes its result to the callback, and passes an
 * empty list when apiData() or its data is null.
 */
package ime.keyboard.viewmodel

import com.draviria.universal.inputmethod.input.base.BaseKeyBoardViewModel
import com.draviria.universal.inputmethod.input.data.Sticker
import com.draviria.universal.inputmethod.input.data.TypeData

/** The doutu tab's calls: the sticker categories and one category's stickers. */
class DoutuViewModel : BaseKeyBoardViewModel() {
    fun getCategories(success: (List<TypeData>) -> Unit) = launch({
        success(API_SERVICE.getDoutuCategories().apiData()?.data ?: emptyList())
    })

    fun getStickers(categoryId: Int, success: (List<Sticker>) -> Unit) = launch({
        success(API_SERVICE.getDoutuKeyboard(1, 0, categoryId).apiData()?.data ?: emptyList())
    })
}
