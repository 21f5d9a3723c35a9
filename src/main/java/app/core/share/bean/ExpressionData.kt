package app.core.share.bean

import android.graphics.Color
import app.core.paint.text.TextPoint

/** The box that a caption is laid out in on an expression picture, and the caption's colours. */
class ExpressionData {
    var topLeft = TextPoint(0, 0)
    /**
     * The default box is the whole 240×240 frame.
     */
    var bottomRight = TextPoint(240, 240)
    var textStyle = TextStyle()

    /** Fill [color]; with [shadow] the outline runs from [from] at the top to [to] at the bottom. */
    class TextStyle(var color: Int = Color.WHITE, var shadow: Boolean = false, var from: Int = 0, var to: Int = 0)
}
