/*
 * Property delegate storing Ints as an Integer ArrayList Intent extra, keyed by extraName or else
 * the property's name.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

class IntentIntegerListExtra(private val extraName: String? = null) {

    private fun resolveExtraName(property: KProperty<*>): String {
        return extraName ?: property.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Collection<Int>? =
        intent.getIntegerArrayListExtra(resolveExtraName(property))


    operator fun setValue(intent: Intent, property: KProperty<*>, value: Collection<Int>?) {
        // Any Collection that is not an ArrayList fails this cast with ClassCastException.
        intent.putIntegerArrayListExtra(resolveExtraName(property), value as ArrayList<Int>?)
    }
}
