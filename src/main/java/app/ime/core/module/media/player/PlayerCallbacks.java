/*
 * Declares the player operations that ExoPlayerWrapper forwards to a BasePlayer, plus nested
 * listener interfaces through which playback events come back to callers. Callers register
 * listeners with the setters, supply a source with setDataSource, then drive playback and query
 * position, duration and buffering.
 */
package app.ime.core.module.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import app.player.flag.FlagHolder;

import com.draviria.universal.inputmethod.input.Playersdk.common.SeekType;

import java.io.IOException;
import java.util.Map;

public interface PlayerCallbacks {
    /**
     * The declared exceptions let an implementation pass on failures from the underlying player
     * unchanged.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setPreparedListener(PreparedListener l);

    void setCompletionListener(CompletionListener l);

    void setErrorListener(ErrorListener l);

    void setInfoListener(InfoListener l);

    void setBufferListener(BufferListener l);

    void setVideoSizeListener(VideoSizeListener l);

    void setReadyListener(ReadyListener l);

    void setEventCallback(FlagHolder holder);

    void setSpeed(float f);

    void setVolume(float left);

    void setSeekType(SeekType seekType);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    /**
     * Named prepare here; ExoPlayerWrapper implements it with the player's prepareAsync.
     */
    void prepare() throws IllegalStateException;

    void setSurface(Surface surface);

    long getBufferedPosition();

    void seekTo(long msec) throws IllegalStateException;

    void release();

    void reset();


    interface PreparedListener {
        void onPrepared();
    }

    interface CompletionListener {
        void onCompletion();
    }

    /**
     * Receives an integer code together with a string detail.
     */
    interface ErrorListener {
        void onError(int what, String extra);
    }

    /**
     * Extra details arrive as a key-value map rather than a second integer.
     */
    interface InfoListener {
        void onInfo(int what, Map<String, Object> extra);
    }

    interface ReadyListener {
        void onReady();
    }

    interface BufferListener {
        void onBuffer();
    }

    /**
     * Passes the new width and height along with the mp value and two zoom factors.
     */
    interface VideoSizeListener {
        void onVideoSizeChanged(int mp, int width, int height, float zoomFactor, float invZoomFactor);
    }
}
