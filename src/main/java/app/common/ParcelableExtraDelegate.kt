package app.common

import android.content.Intent
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 * Intent传递 [Parcelable] 类型参数代理类，例如：
 *
 * var error by ParcelableExtraDelegate()
 *
 * @param extraName The name to use for the extra.
 */
class ParcelableExtraDelegate(private val extraName: String? = null) {
    operator fun getValue(thisRef: Intent, property: KProperty<*>): Parcelable? {
        // 未指定名称时使用属性名
        val extra = extraName ?: property.name
        // Returns null when the extra is missing or the intent carries no extras.
        return thisRef.getParcelableExtra(extra)
    }

    /**
     * 设置值
     */
    operator fun setValue(thisRef: Intent, property: KProperty<*>, value: Parcelable?) {
        val extra = extraName ?: property.name
        // Writing null stores a null under the key rather than removing it.
        thisRef.putExtra(extra, value)
    }

}
