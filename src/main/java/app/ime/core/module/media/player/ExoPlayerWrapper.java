/*
 * Exposes the PlayerCallbacks operations by forwarding each one to a single BasePlayer held in the
 * player field, which is chosen once at construction. Listener registration, transport controls,
 * seeking, state queries and teardown all pass straight through. This class keeps no state of its
 * own and makes no checks, so any rules about call order are left to the underlying player. A few
 * calls are renamed on the way: prepare becomes prepareAsync, setSeekType becomes setSeekMode and
 * setEventCallback becomes setFlagHolder.
 */
package app.ime.core.module.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import app.player.base.BasePlayer;
import app.ime.core.module.media.player.base.ExoPlayerImpl;
import app.player.flag.FlagHolder;

import com.draviria.universal.inputmethod.input.Playersdk.common.PlayerType;
import com.draviria.universal.inputmethod.input.Playersdk.common.SeekType;

import java.io.IOException;
import java.util.Map;

public class ExoPlayerWrapper implements PlayerCallbacks {
    /**
     * Assigned only in the two-argument constructor and only for PlayerType.EXO_PLAYER; every
     * method below dereferences it without a null check.
     */
    private BasePlayer player;

    /**
     * Defaults to PlayerType.EXO_PLAYER, so this path always builds an ExoPlayerImpl.
     */
    public ExoPlayerWrapper(Context context) {
        this(context, PlayerType.EXO_PLAYER);

    }

    /**
     * Only EXO_PLAYER is matched; for any other type the player field stays unset.
     */
    public ExoPlayerWrapper(Context context, PlayerType playerType) {
        if (playerType == PlayerType.EXO_PLAYER) {
            player = new ExoPlayerImpl(context);
        }

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setPreparedListener(final PreparedListener l) {
        player.setPreparedListener(l);
    }

    @Override
    public void setCompletionListener(final CompletionListener l) {
        player.setCompletionListener(l);
    }

    @Override
    public void setErrorListener(final ErrorListener l) {
        player.setErrorListener(l);
    }

    @Override
    public void setInfoListener(final InfoListener l) {
        player.setInfoListener(l);
    }

    //buffering
    @Override
    public void setBufferListener(final BufferListener l) {
        player.setBufferListener(l);
    }

    @Override
    public void setVideoSizeListener(final VideoSizeListener l) {
        player.setVideoSizeListener(l);
    }

    @Override
    public void setReadyListener(final ReadyListener l) {
        player.setReadyListener(l);
    }

    /**
     * The FlagHolder goes to the player's setFlagHolder, which is the only place this wrapper
     * connects it.
     */
    @Override
    public void setEventCallback(FlagHolder holder) {
        player.setFlagHolder(holder);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    /**
     * The SeekType is passed on as the player's seek mode and is stored on the player, not here.
     */
    @Override
    public void setSeekType(SeekType seekType) {
        player.setSeekMode(seekType);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        player.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    /**
     * Maps to prepareAsync on the player, not to a synchronous prepare.
     */
    @Override
    public void prepare() throws IllegalStateException {
        player.prepareAsync();
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    /**
     * release and reset are separate forwards; the player decides which states allow each one.
     */
    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

}
