/*
 * Property delegate for an Int Intent extra, keyed by extraName or else the property's name.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * 轻松处理Intent传递Int
 */
class IntentIntegerExtra(private val extraName: String? = null) {
    private fun resolveExtraName(property: KProperty<*>): String {
        return extraName ?: property.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Int? {
        // Never yields null despite the nullable type: an absent extra reads as -1.
        return intent.getIntExtra(resolveExtraName(property), -1)
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Int?) {
        intent.putExtra(resolveExtraName(property), value)
    }
}
