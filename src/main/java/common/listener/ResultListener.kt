/*
 * Declares abstract callbacks for a start, a finish, and a list of results.
 */
package common.listener

abstract class ResultListener<E> {

    abstract fun onStart()
    abstract fun onFinish()
    abstract fun onResult(resultList: MutableList<E>)

}
