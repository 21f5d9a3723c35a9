package lib.expression.core.data.model.bean

/** One tab of the expression footer strip: its icon and title. */
data class EmotionCategory(val iconRes: Int, val title: String)
