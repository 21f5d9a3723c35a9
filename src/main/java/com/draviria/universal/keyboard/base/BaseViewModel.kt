/*
 * Runs coroutines in viewModelScope and sorts their failures: a cancellation goes to an optional
 * cancel callback, while any other exception can show a toast through onError and then goes to an
 * optional error callback. The finish callback runs after every outcome. The two Retrofit service
 * proxies are created once per instance, while the OCR service is built again on each read.
 */
package com.draviria.universal.keyboard.base

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.common.ActivityTracker
import app.net.api.KeyboardApiService
import app.net.api.OcrService
import app.net.api.SimpleApiService
import common.api.ApiException
import common.api.RetrofitClient
import common.support.base.BaseApp
import common.support.ext.showToastByText
import com.draviria.universal.keyboard.R
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val viewModelTag = BaseViewModel::class.java.simpleName
    protected val API_SERVICE: KeyboardApiService = RetrofitClient.getRetrofit().create(KeyboardApiService::class.java)
    protected val API_SERVICE_SIMPLE: SimpleApiService = RetrofitClient.getSimpleRetrofit().create(SimpleApiService::class.java)

    /**
     * Because this is a getter, every read builds a new OcrService proxy instead of reusing one.
     */
    protected val API_OCR_SERVICE: OcrService
        get() = RetrofitClient.getOcrRetrofit()
            .create(OcrService::class.java)

    private fun getContext(): Context? {
        // Falls back to the application context when no activity is tracked; if both are null,
        // onError shows no network toast.
        return ActivityTracker.getInstance().currentActivity ?: BaseApp.getAppContext()
    }

    private fun onError(e: Exception, isRotation:Boolean = false) {
        // Exceptions of any type not matched below produce no toast.
        when (e) {
            is ApiException -> {
                // errors with code 8000 are not shown as a toast
                if (e.code.toString() != "8000") {
                    showToastByText(e.message, isRotation)
                }
            }

            is ConnectException, is UnknownHostException -> {
                getContext()?.getString(R.string.connect_failed)?.let { showToastByText(it, isRotation) }
            }

            is SocketTimeoutException, is SocketException -> {
                getContext()?.getString(R.string.network_exception)?.let { showToastByText(it, isRotation) }
            }
        }
    }

    /**
     * The Deferred belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    protected fun <T> async(block: suspend () -> T): Deferred<T> = viewModelScope.async { block() }

    fun cancelJobs(jobs: Array<Job?>?) {
        jobs?.forEach {
            // Null entries, a null array and jobs that are already finished or cancelled are
            // skipped.
            if (it != null && it.isActive && !it.isCompleted && !it.isCancelled) {
                it.cancel()
            }
        }
    }

    protected fun launch(
        block: suspend () -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        cancel: (suspend (e: Exception) -> Unit)? = null,
        finish: (suspend () -> Unit)? = { },
        showErrorToast: Boolean = true,
        isRotation:Boolean = false
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(viewModelTag, e.message.toString())
                // A cancellation never shows a toast and never reaches the error callback.
                if (e is CancellationException) {
                    cancel?.invoke(e)
                } else {
                    if (showErrorToast) {
                        onError(e, isRotation)
                    }
                    error?.invoke(e)
                }
            } finally {
                // This also runs after success or cancellation; passing null for finish skips this
                // step.
                finish?.invoke()
            }
        }
    }
}
