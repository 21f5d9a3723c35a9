/*
 * Wraps LiveEventBus channels in typed helpers that take the channel name and element class,
 * looked up through LiveEventBus.get. The observe helpers wrap each lambda in a small Observer
 * class whose init block records the wrapper-to-lambda pair in the shared weak map. That map lets
 * removeObserver2 find a wrapper again from the original lambda. The post helpers forward the
 * value straight to the library.
 */
package app.prefs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.WeakHashMap

object LiveBus {
    /**
     * Maps each registered wrapper to the lambda it forwards to. Keys are held weakly.
     */
    @PublishedApi
    internal val wrappers = WeakHashMap<Observer<*>, Any>()
    /**
     * The reified T supplies T::class.java as the channel class, so generic arguments are erased:
     * observing List<String> uses plain List.
     */
    inline fun <reified T> observe2(channel: String, owner: LifecycleOwner, noinline observer: (T) -> Unit) {
        LiveEventBus.get(channel, T::class.java).observe(owner, ChannelObserver(observer))
    }

    /**
     * This non-inline variant takes the Class explicitly, so it works where T is not reified.
     */
    fun <T> observeTyped(channel: String, owner: LifecycleOwner, clazz: Class<T>, observer: (T) -> Unit) {
        LiveEventBus.get(channel, clazz).observe(owner, TypedObserver(observer))
    }

    inline fun <reified T> observeForever2(channel: String, noinline observer: (T) -> Unit) {
        LiveEventBus.get(channel, T::class.java).observeForever(ForeverObserver(observer))
    }

    inline fun <reified T> observeSticky2(channel: String, owner: LifecycleOwner, noinline observer: (T) -> Unit) {
        LiveEventBus.get(channel, T::class.java).observeSticky(owner, StickyObserver(observer))
    }

    inline fun <reified T> observeStickyForever2(channel: String, noinline observer: (T) -> Unit) {
        LiveEventBus.get(channel, T::class.java).observeStickyForever(StickyForeverObserver(observer))
    }

    inline fun <reified T> post2(channel: String, value: T) {
        LiveEventBus.get(channel, T::class.java).post(value)
    }

    inline fun <reified T> postDelay2(channel: String, value: T, delay: Long) {
        LiveEventBus.get(channel, T::class.java).postDelay(value, delay)
    }

    inline fun <reified T> postAcrossProcess2(channel: String, value: T) {
        LiveEventBus.get(channel, T::class.java).postAcrossProcess(value)
    }

    /**
     * The two false flags are passed unchanged to LiveEventBus.broadcast.
     */
    fun <T> broadcast2(channel: String, value: T, clazz: Class<T>) {
        LiveEventBus.get(channel, clazz).broadcast(value, false, false)
    }

    fun <T> postTyped(channel: String, value: T, clazz: Class<T>) {
        LiveEventBus.get(channel, clazz).post(value)
    }

    inline fun <reified T> removeObserver2(channel: String, noinline observer: (T) -> Unit) {
        // Matching uses identity (===), so only the exact lambda instance given when observing is
        // found; an equal new lambda literal matches nothing. filterValues copies the matches, and
        // their map entries stay until the wrappers are collected.
        for (wrapper in wrappers.filterValues { it === observer }.keys) {
            @Suppress("UNCHECKED_CAST")
            LiveEventBus.get(channel, T::class.java).removeObserver(wrapper as Observer<T>)
        }
    }

    /**
     * Registration happens in init, so constructing a wrapper adds a map entry even if it is never
     * observed.
     */
    class ChannelObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        init { wrappers[this] = observer }
        override fun onChanged(value: T) {
            observer(value)
        }
    }

    class TypedObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        init { wrappers[this] = observer }
        override fun onChanged(value: T) {
            observer(value)
        }
    }

    class ForeverObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        init { wrappers[this] = observer }
        override fun onChanged(value: T) {
            observer(value)
        }
    }

    class StickyObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        init { wrappers[this] = observer }
        override fun onChanged(value: T) {
            observer(value)
        }
    }

    class StickyForeverObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        init { wrappers[this] = observer }
        override fun onChanged(value: T) {
            observer(value)
        }
    }

    /**
     * Unlike the other wrappers, this one never records itself in wrappers, so removeObserver2
     * cannot find it.
     */
    class RemovableObserver<T>(private val observer: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            observer(value)
        }
    }
}
