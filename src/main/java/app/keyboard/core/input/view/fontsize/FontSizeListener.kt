package app.keyboard.core.input.view.fontsize

/** Hears the keyboard's font-size panel: the key text level (1..5), the candidate text size, or a cancel. */
interface FontSizeListener {
    fun onKbSizeChanged(value: Int)
    /**
     * A size, not a level, unlike onKbSizeChanged.
     */
    fun onCandidateSizeChanged(value: Float)
    fun onCancel()
}
