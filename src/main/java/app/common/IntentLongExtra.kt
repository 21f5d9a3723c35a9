/*
 * Property delegate for a Long Intent extra, keyed by extraName or else the property's name.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * 轻松处理Intent传递Long
 */
class IntentLongExtra(private val extraName: String? = null) {


    private fun resolveExtraName(property: KProperty<*>): String {
        return extraName ?: property.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Long? {
        // An absent extra reads as -1L, so the getter never returns null.
        return intent.getLongExtra(resolveExtraName(property), -1L)
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Long?) {
        intent.putExtra(resolveExtraName(property), value)
    }
}
