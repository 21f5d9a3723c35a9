/*
 * OkHttp response body that passes content type and length through from a wrapped body and reports
 * download progress as its content is read. source() wraps the inner source once in a counting
 * ForwardingSource. Each read that adds bytes posts a Runnable to a main-looper Handler. The
 * Runnable calls the listener with the key, the progress scaled to 0–10000 and a done flag.
 */
package app.image.transform;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody body;
    private ProgressListener listener;
    private BufferedSource bufferedSource;
    private String key;
    /**
     * One Handler, shared by every instance and bound to the main looper, so listener calls always
     * run on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static ProgressListener getListener(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.listener;
    }

    public static String getKey(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.key;
    }

    public static Handler getHandler() {
        return handler;
    }

    public ProgressResponseBody(String key, ProgressListener listener, ResponseBody body) {
        this.key = key;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created lazily and cached, so every caller shares one counting wrapper and each byte is
        // counted once.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装完成的BufferedSource
     * 通过该Source的read方法实现进度回调
     */
    private Source wrapSource(Source source) {
        Source forwardingSource = new ForwardingSource(source) {
            public long totalBytes;
            // Holds the total already passed to the listener; inside read, the local variable of
            // the same name shadows it.
            public long bytesRead;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytes += bytesRead == -1 ? 0 : bytesRead;
                long lastBytes = this.bytesRead;
                // A read that returns 0 or -1 leaves totalBytes unchanged, so no progress is
                // posted for it.
                if (getListener(ProgressResponseBody.this) != null && lastBytes != totalBytes) {
                    this.bytesRead = totalBytes;
                    // Example: 512 of 2048 bytes gives p 0.25, sent as 2500; a full read gives
                    // 10000 and done true. An unknown length of -1 makes p negative.
                    final float p = totalBytes / (ProgressResponseBody.this.contentLength() * 1.0f);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getListener(ProgressResponseBody.this).onProgress(getKey(ProgressResponseBody.this), (int) (p * 10000), p >= 1.0f);
                        }
                    });
                }
                return bytesRead;
            }
        };
        return forwardingSource;
    }

    public static interface ProgressListener {
        void onProgress(String key, int progress, boolean done);
    }
}
