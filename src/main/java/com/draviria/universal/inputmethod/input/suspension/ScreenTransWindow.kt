package com.draviria.universal.inputmethod.input.suspension

/**
 * The floating screen-translation window. Here what its callers use: the one instance, its states,
 * the switch that turns screen translation on or off, and whether it holds copies back (while it is
 * translating a copy itself).
 */
class ScreenTransWindow {

    enum class screenState {
        STATUS_NORMAL, STATUS_MOVING, STATUS_COPY_TRANS
    }

    private var transEnabled = false

    private var state = screenState.STATUS_NORMAL

    fun setTransEnabled(enabled: Boolean) {
        transEnabled = enabled
    }

    fun isBlockingCopy(): Boolean = state == screenState.STATUS_COPY_TRANS

    companion object {
        private var instance: ScreenTransWindow? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ScreenTransWindow {
            return instance ?: ScreenTransWindow().also { instance = it }
        }

        @JvmStatic
        fun isCreated(): Boolean = instance != null
    }
}
