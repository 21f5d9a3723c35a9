/*
 * Keeps one process-wide pair of delayed, cancellable callbacks: a fetch trigger that calls the
 * start listener only while Wi-Fi is connected, and a timeout that calls the timeout listener.
 * Each handler posts itself as its own Runnable, so scheduling again replaces the earlier post
 * instead of queuing a second one. Listeners are plain fields that callers set and that are read
 * only when a post fires; a null listener makes the firing do nothing but clear the pending flag.
 */
package app.cloud;

import android.os.Handler;

import app.common.NetworkUtil;
import common.support.base.BaseApp;

public class CloudFetchHelper {
    public static final String TAG = "CloudFetchHelper";
    public static int LONG_DELAY_MS = 300;
    public static int PREFETCH_DELAY_MS = 200;
    public static int RETRY_DELAY_MS = 200;
    public static int MIN_DELAY_MS = 200;
    /**
     * Volatile so that the double-checked read in getInstance sees a fully built object that
     * another thread wrote.
     */
    private static volatile CloudFetchHelper instance;
    private FetchHandler fetchHandler = this.new FetchHandler();
    private StartListener startListener;
    private TimeoutHandler timeoutHandler = this.new TimeoutHandler();
    private TimeoutListener timeoutListener;

    private CloudFetchHelper() {

    }

    /**
     * These static accessors let the inner handlers reach outer fields through an explicit
     * instance; the handlers call some of them with CloudFetchHelper.this.
     */
    public static CloudFetchHelper.FetchHandler getFetchHandler(CloudFetchHelper h) {
        return h.fetchHandler;
    }

    public static CloudFetchHelper.StartListener getStartListener(CloudFetchHelper h) {
        return h.startListener;
    }

    public static CloudFetchHelper.TimeoutHandler getTimeoutHandler(CloudFetchHelper h) {
        return h.timeoutHandler;
    }

    public static CloudFetchHelper.TimeoutListener getTimeoutListener(CloudFetchHelper h) {
        return h.timeoutListener;
    }


    /**
     * The constructor's field initializers build both handlers with the no-argument Handler
     * constructor, so they bind to the Looper of whichever thread first calls this method, and
     * that thread must have a Looper.
     */
    public static CloudFetchHelper getInstance() {
        if (instance == null) {
            synchronized (CloudFetchLock.class) {
                if (instance == null)
                    instance = new CloudFetchHelper();
            }
        }
        return instance;
    }

    public CloudFetchHelper.FetchHandler getFetchHandler() {
        return this.fetchHandler;
    }

    public CloudFetchHelper.TimeoutHandler getTimeoutHandler() {
        return this.timeoutHandler;
    }

    public CloudFetchHelper.TimeoutListener getTimeoutListener() {
        return this.timeoutListener;
    }

    public void setStartListener(CloudFetchHelper.StartListener l) {
        this.startListener = l;
    }

    public void setTimeoutListener(CloudFetchHelper.TimeoutListener l) {
        this.timeoutListener = l;
    }

    public class FetchHandler extends Handler implements Runnable {
        /**
         * True from schedule until the post runs or is cancelled; cancel uses it to report whether
         * anything was actually removed.
         */
        private boolean pending = false;

        public boolean cancel() {
            if (this.pending) {
                this.pending = false;
                this.removeCallbacks(this);
                return true;
            } else {
                return false;
            }
        }

        public void schedule(long delay) {
            // This is the same handler, so a second schedule within the delay drops the earlier
            // post; for example, schedule(300) followed 100 ms later by schedule(200) fires once,
            // 300 ms after the first call.
            getFetchHandler(CloudFetchHelper.this).cancel();
            this.postDelayed(this, delay);
            this.pending = true;
        }

        @Override
        public void run() {
            if (getStartListener(CloudFetchHelper.this) != null && NetworkUtil.isWifiConnected(BaseApp.getAppContext())) {
                getStartListener(CloudFetchHelper.this).onStart();
            }
            this.pending = false;
        }
    }

    public interface StartListener {
        void onStart();
    }

    public class TimeoutHandler extends Handler implements Runnable {
        private boolean pending = false;

        public boolean cancel() {
            if (this.pending) {
                this.pending = false;
                this.removeCallbacks(this);
                return true;
            } else {
                return false;
            }
        }

        public void schedule(long delay) {
            // Same replace-instead-of-queue behaviour as FetchHandler, but the listener fires with
            // no network check.
            getTimeoutHandler(CloudFetchHelper.this).cancel();
            this.postDelayed(this, delay);
            this.pending = true;
        }

        @Override
        public void run() {
            if (CloudFetchHelper.this.timeoutListener != null) {
                CloudFetchHelper.this.timeoutListener.onTimeout();
            }
            this.pending = false;
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
