/*
 * Lazily creates one T from the argument of the first get call; arguments passed to later calls
 * are ignored.
 */
package app.lazy

open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    // Double-checked locking; the creator is released once the instance exists.
    fun get(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // Creator is set to null only after instance is set, so the non-null assertion
                // holds whenever this branch runs.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
