package com.draviria.universal.keyboard.emoticon

import com.draviria.universal.keyboard.base.BaseViewModel

/** The sticker (doutu) lists' view model; its load callbacks are the onDoutu* extension functions. */
open class DoutuViewModel : BaseViewModel()
