package emoji.keyboard.panel.bottom.data.model

/** One category icon of the emoji panel's bottom strip. */
data class EmojiBottomItem(val imageRes: Int, var isSelected: Boolean = false)
