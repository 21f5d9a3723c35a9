/*
 * Base class for crash callbacks: each dispatch method calls its hook and catches any Throwable
 * the hook throws, printing its stack trace so that it does not propagate. onError is the only
 * hook with an empty default.
 */
package app.crash

abstract class CrashHandler2 {
    abstract fun onException(throwable: Throwable?)

    open fun onError(throwable: Throwable?) {}

    abstract fun onFinish()

    abstract fun onUncaught(tr: Thread?, e: Throwable?)

    fun dispatchException(throwable: Throwable?) {
        try {
            this.onException(throwable)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    fun dispatchError(throwable: Throwable?) {
        try {
            this.onError(throwable)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    fun dispatchFinish() {
        try {
            this.onFinish()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    /**
     * Both arguments may be null and are passed through unchecked.
     */
    fun dispatchUncaught(tr: Thread?, e: Throwable?) {
        try {
            this.onUncaught(tr, e)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }
}
