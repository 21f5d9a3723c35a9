/*
 * Each invocation increments the shared counter holder first, then stores the new value under
 * USE_COUNT; e.g. 2 stores 3.
 */
package com.draviria.universal.keyboard.emoticon

import app.common.SharedPrefs
import kotlin.jvm.internal.Ref

internal class UseCountIncrement(private val count: Ref.IntRef) : () -> Unit {
    override fun invoke() {
        SharedPrefs.putInt("USE_COUNT", ++count.element)
    }
}
