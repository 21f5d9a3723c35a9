/*
 * Property delegate that reads and writes a String Intent extra, keyed by the given name or else
 * the property name.
 */
package app.common

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * Intent传递String类型参数代理类
 */
class StringExtraDelegate(private val extraName: String? = null) {
    operator fun getValue(thisRef: Intent, property: KProperty<*>): String? {
        // 未指定名称时使用属性名
        val extra = extraName ?: property.name
        // Returns null when no extra exists under this key.
        return thisRef.getStringExtra(extra)
    }

    operator fun setValue(thisRef: Intent, property: KProperty<*>, value: String?) {
        val extra = extraName ?: property.name
        thisRef.putExtra(extra, value)
    }
}
