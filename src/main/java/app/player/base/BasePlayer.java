/*
 * Abstract player base: subclasses implement the playback operations such as surface, data source,
 * prepare, start, seek and release, and report events by calling the public notify methods. Each
 * notify method passes a lambda to ThreadUtils.mainThread, and that lambda calls the matching
 * private dispatch method, which forwards to the registered listener if one is set. Each listener
 * type has a single slot, so setting a new listener replaces the old one. Info events also update
 * shared state: bufferPercent and the flag in the FlagHolder.
 */
package app.player.base;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.draviria.universal.inputmethod.input.Playersdk.common.SeekType;

import e.b.l0;

import app.player.flag.FlagHolder;
import app.util.MapUtils;
import app.util.ThreadUtils;
import app.player.PlayerCallbacks;
import app.player.event.EventHandler;

import java.io.IOException;
import java.util.Map;

public abstract class BasePlayer {
    /**
     * Each listener stays null until its setter is called, and every dispatch method skips a null
     * listener, so unset events are dropped.
     */
    private PlayerCallbacks.ErrorListener errorListener;
    private PlayerCallbacks.PreparedListener preparedListener;
    private PlayerCallbacks.InfoListener infoListener;
    private PlayerCallbacks.VideoSizeListener videoSizeListener;
    private PlayerCallbacks.BufferListener bufferListener;
    private PlayerCallbacks.ReadyListener readyListener;
    private PlayerCallbacks.CompletionListener completionListener;

    /**
     * dispatchInfo writes to this holder on info event 2 without checking it, so setFlagHolder
     * must be called before such an event is dispatched.
     */
    public FlagHolder flagHolder;

    public boolean muted = false;
    /**
     * Starts at 0 and keeps its last value until the next info event 4 or 5 overwrites it.
     */
    public float bufferPercent = 0;

    public Context context;
    public EventHandler eventHandler;


    public BasePlayer(Context context) {
        // Keeps the app-wide context rather than the context that was passed in.
        this.context = context.getApplicationContext();
        // This runs before any subclass constructor body, so the EventHandler receives this while
        // the subclass fields are still uninitialised.
        eventHandler = new EventHandler(this);
    }


    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    public abstract void prepareAsync() throws IllegalStateException;

    public abstract void start() throws IllegalStateException;

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract boolean isPlaying();

    public abstract void pause() throws IllegalStateException;

    public abstract void stop() throws IllegalStateException;

    public abstract void seekTo(long timeMs) throws IllegalStateException;

    public abstract void setVolume(float volume);

    public abstract void setSeekMode(SeekType type);

    public abstract void setSpeed(float speed);

    public abstract void release();

    public abstract void reset();

    public void setCompletionListener(PlayerCallbacks.CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(PlayerCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPreparedListener(PlayerCallbacks.PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setInfoListener(PlayerCallbacks.InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setVideoSizeListener(PlayerCallbacks.VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public void setBufferListener(PlayerCallbacks.BufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public void setReadyListener(PlayerCallbacks.ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setFlagHolder(@l0 FlagHolder flagHolder) {
        this.flagHolder = flagHolder;
    }


    /**
     * The dispatch methods are private and are reached only through their notify counterparts.
     */
    private void dispatchError(int what, String msg) {
        if (errorListener != null) {
            errorListener.onError(what, msg);
        }
    }

    private void dispatchPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    /**
     * The listener runs before the state update below, so a listener that reads bufferPercent
     * inside onInfo still sees the previous value.
     */
    private void dispatchInfo(int what, Map params) {
        if (infoListener != null) {
            infoListener.onInfo(what, params);
        }
        // Events 4 and 5 carry a "percent" value; event 2 clears the flag
        if (what == 4 || what == 5) {
            // With what 4 and a "percent" entry of 42.5, bufferPercent becomes whatever
            // MapUtils.getFloat returns for that key, here 42.5.
            this.bufferPercent = MapUtils.getFloat(params, "percent");
        } else if (what == 2) {
            flagHolder.setFlag(false);
        }
    }

    private void dispatchVideoSize(int width, int height, int nw, int nh, float pixelAspectRatio) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height, nw, nh, pixelAspectRatio);
        }
    }

    private void dispatchBuffer() {
        if (bufferListener != null) {
            bufferListener.onBuffer();
        }
    }

    private void dispatchReady() {
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    /**
     * Arguments are captured by the lambda, so dispatch uses the values as they were at call time.
     */
    public void notifyError(int what, String msg) {
        ThreadUtils.mainThread(() -> dispatchError(what, msg));
    }

    public void notifyPrepared() {
        ThreadUtils.mainThread(this::dispatchPrepared);
    }

    /**
     * The lambda captures the map reference, so changes made to params before the dispatch runs
     * are visible to the listener and to the percent read.
     */
    public void notifyInfo(int what, Map<String, Object> params) {
        ThreadUtils.mainThread(() -> dispatchInfo(what, params));
    }

    public void notifyVideoSize(int width, int height, int nw, int nh, float pixelAspectRatio) {
        ThreadUtils.mainThread(() -> dispatchVideoSize(width, height, nw, nh, pixelAspectRatio));
    }

    public void notifyBuffer() {
        ThreadUtils.mainThread(this::dispatchBuffer);
    }

    public void notifyReady() {
        ThreadUtils.mainThread(this::dispatchReady);
    }
}
