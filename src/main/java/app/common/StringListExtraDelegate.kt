/*
 * Property delegate that stores a String collection in an Intent as an ArrayList extra, keyed by
 * the given name or else the property name.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * Intent传递String类型集合取值代理类
 */
class StringListExtraDelegate(private val extraName: String? = null) {
    operator fun getValue(thisRef: Intent, property: KProperty<*>): Collection<String>? {
        // 未指定名称时使用属性名
        val extra = extraName ?: property.name
        // The value is read back as an ArrayList, or null when the extra is absent.
        return thisRef.getStringArrayListExtra(extra)
    }

    operator fun setValue(thisRef: Intent, property: KProperty<*>, value: Collection<String>?) {
        val extra = extraName ?: property.name
        // 非 ArrayList 的集合先复制为 ArrayList
        thisRef.putStringArrayListExtra(extra, value?.let { it as? ArrayList<String> ?: ArrayList(it) })
    }
}
