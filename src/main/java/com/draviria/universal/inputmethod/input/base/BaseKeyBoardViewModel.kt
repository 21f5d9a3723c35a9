/*
 * Base ViewModel for keyboard screens that holds two KeyboardApi services built from separate
 * Retrofit clients and starts coroutines in viewModelScope, so the work ends when the ViewModel is
 * cleared. launch runs a block and sends each Exception to either the cancel or the error
 * callback, with an optional toast for errors. It always runs finish afterwards and rethrows any
 * non-Exception throwable after finish.
 */
package com.draviria.universal.inputmethod.input.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.KeyboardApi
import common.api.ApiException
import common.api.RetrofitClient
import common.support.ext.showToastByResId
import common.support.ext.showToastByText
import com.draviria.universal.inputmethod.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

open class BaseKeyBoardViewModel : ViewModel() {
    private val viewModelTag = BaseKeyBoardViewModel::class.java.simpleName

    val API_SERVICE: KeyboardApi = RetrofitClient.RETROFIT.create(KeyboardApi::class.java)

    val API_OCR_SERVICE: KeyboardApi = RetrofitClient.RETROFIT_OCR.create(KeyboardApi::class.java)

    /**
     * Only API, connection, unknown-host and timeout exceptions produce a toast; any other
     * exception passes without one.
     */
    private fun handleException(e: Exception) {
        // Toast to error message
        when (e) {
            is ApiException -> showToastByText(e.message)
            is ConnectException, is UnknownHostException -> {
                showToastByResId(R.string.connect_failed)
            }
            is SocketTimeoutException -> {
                showToastByResId(R.string.network_exception)
            }
        }
    }

    fun <T> async(block: suspend () -> T): Deferred<T> {
        return viewModelScope.async {
            block()
        }
    }

    fun cancelJob(job: Job?) {
        // Only an active job is cancelled; a null, finished or already cancelled job is left
        // alone.
        if (job?.isActive == true && job.isCompleted == false && job.isCancelled == false ) {
            job.cancel()
        }
    }

    fun launch(block: suspend () -> Unit,
               error: (suspend (Exception) -> Unit)? = null,
               cancel: (suspend (Exception) -> Unit)? = null,
               finish: (suspend () -> Unit)? = {  },
               showErrorToast: Boolean = true
    ): Job {
        return viewModelScope.launch {
            // A throwable that is not an Exception, such as an Error, is held here so finish can
            // run before it is rethrown.
            var tmpCause: Throwable? = null
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(viewModelTag, "${e.message}")
                // On the JVM, coroutine cancellation extends this class, so cancelling the job
                // reaches cancel rather than error and shows no toast.
                if (e is CancellationException) {
                    cancel?.invoke(e)
                } else {
                    if (showErrorToast) {
                        handleException(e)
                    }

                    error?.invoke(e)
                }
            } catch (cause: Throwable) {
                tmpCause = cause
            } finally {
                // finish defaults to an empty lambda, so it runs after success, error and
                // cancellation unless null is passed.
                finish?.invoke()

                if (tmpCause != null) {
                    throw tmpCause
                }
            }
        }
    }
}
