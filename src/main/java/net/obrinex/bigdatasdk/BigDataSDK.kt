package net.obrinex.bigdatasdk

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import net.obrinex.bigdatasdk.manager.CommonDataManager
import sdk.bigdata.core.config.SdkConfig

/**
 * The analytics SDK. Every call is turned into a task that runs on the SDK's own work thread, where
 * the managers build the record, store it and upload it.
 */
class BigDataSDK private constructor() {

    /**
     * SDK work stays off the caller's thread. Tasks run one at a time in the order they were
     * posted.
     */
    var workThreadHandler: Handler = Handler(HandlerThread("BigDataSDK").apply { start() }.looper)

    /** Runs [task] on the work thread: at once when called there, otherwise posted to it. */
    fun execute(task: () -> Unit) {
        // Calls made from inside a task run at once, ahead of tasks already queued.
        if (Looper.myLooper() == workThreadHandler.looper) task() else workThreadHandler.post { task() }
    }

    /** A custom event. */
    fun reportEvent(eventId: String, data: Map<String, String>) {
        execute(OnCustomEventTask(eventId, data))
    }

    companion object {
        /**
         * Built on first use, which also starts the work thread.
         */
        @JvmStatic
        val instance: BigDataSDK by lazy { BigDataSDK() }

        /** Starts the SDK: sets up every manager and sends the records left from an earlier run. */
        @JvmStatic
        fun init(context: Context, config: SdkConfig) {
            // Only the application context is passed, so the SDK never holds an activity or
            // service.
            instance.execute(SdkInitTask(config, context.applicationContext))
        }

        @JvmStatic
        fun onKeyboardLaunch(eventId: String, extras: Map<String, String>?) {
            instance.execute(OnCustomEventTask(eventId, extras))
        }

        /**
         * A click: sent as a click record with the page id, event id, event type and target; the
         * click manager gets eventId as clickId, pageId as pageName and eventType as elementValue.
         */
        @JvmStatic
        fun reportEvent(
            pageId: String?, eventId: String?, eventType: String?, targetId: String?,
            targetName: String?, targetType: String?, extras: Map<String, String>?
        ) {
            // The task takes eventId before pageId, and eventType after targetType; the argument
            // order here differs from this method's parameters.
            instance.execute(OnClickEventTask(eventId, pageId, targetId, targetName, targetType, eventType, extras))
        }

        @JvmStatic
        fun reportEventError(type: String?, code: String?, desc: String?, extras: Map<String, String>?) {
            instance.execute(OnErrorEventTask(type, code, desc, extras))
        }

        /** An exposure that starts now and is sent when its data is uploaded, right after. */
        @JvmStatic
        fun onExposure(pageId: String, eventId: String, targetId: String, targetName: String, targetType: String, extras: Map<String, String>) {
            // Both tasks are posted in this order, so the upload runs after the start record
            // exists.
            instance.execute(OnExposureStartTask(eventId, pageId, targetName, targetType, targetId, extras))
            instance.execute(UploadExposureDataTask(eventId))
        }

        /** An exposure sent at once, with the time it lasted. */
        @JvmStatic
        @JvmOverloads
        fun onExposureSync(
            pageId: String, eventId: String, targetId: String, targetName: String, targetType: String,
            extras: Map<String, String> = emptyMap(), durationMs: Long = 0L
        ) {
            instance.execute(OnExposureEndTask(eventId, pageId, targetId, targetName, targetType, extras, durationMs))
        }

        /** The end of a page view, with its name, type and ext data. */
        @JvmStatic
        fun reportPageInfo(pageId: String, pageName: String, pageType: String, extras: Map<String, String>) {
            // pageType is added to the extras; if the caller's extras already have a pageType,
            // this value replaces it.
            instance.execute(OnPageEndTask(pageId, pageName, "", extras + ("pageType" to pageType)))
        }

        /** The start of a page view, with its name, type and ext data. */
        @JvmStatic
        fun reportPageEvent(pageId: String, pageName: String, pageType: String, extras: Map<String, String>) {
            instance.execute(OnPageStartTask(pageId, pageName, "", extras + ("pageType" to pageType)))
        }

        @JvmStatic
        fun onPageStart(pageId: String, timeMillis: Long) {
            // The start time is sent as its decimal millisecond string.
            instance.execute(OnPageStartTask(pageId, "", "", mapOf("startTime" to timeMillis.toString())))
        }

        @JvmStatic
        fun onPageStop(pageId: String) {
            instance.execute(OnPageEndTask(pageId, "", "", null))
        }

        @JvmStatic
        fun setLanguage(language: String) {
            instance.execute(ChangeLanguageTask(language))
        }

        @JvmStatic
        fun onCorpusEvent(eventType: String, extras: Map<String, String>?) {
            instance.execute(OnCorpusEventTask(eventType, extras))
        }

        /**
         * Runs on the calling thread, not the work thread; a null id becomes "".
         */
        @JvmStatic
        fun getDeviceId(context: Context): String = GetDeviceIdTask(context).invoke() ?: ""

        /** The channel the SDK was started with; "" before init has run. */
        @JvmStatic
        fun getChannelId(context: Context): String = CommonDataManager.getCommonData().appChannel
    }
}
