/*
 * Property delegate that reads and writes a Boolean Intent extra, keyed by the given extraName or
 * else the delegated property's name; a missing extra reads as false.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * 轻松处理Intent传递Boolean
 */
class IntentBooleanExtra(private val extraName: String? = null)  {
    private fun resolveExtraName(property: KProperty<*>): String {
        return extraName ?: property.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Boolean {
        return intent.getBooleanExtra(resolveExtraName(property), false)
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Boolean) {
        intent.putExtra(resolveExtraName(property), value)
    }
}
