package app.core.paint.text

/** A point on an expression picture, in pixels of its 240×240 frame. */
data class TextPoint(val x: Int, val y: Int)
