/*
 * Keeps one shared instance with two MediaPlayer objects. One player handles one-shot audio from
 * local paths, URLs or raw resources, and each new request replaces what it was playing. The other
 * player repeats one source and can be paused and resumed. The URL and raw-resource paths set the
 * global AudioUtils playing flag on start and clear it on completion, and may report a reading
 * event through KeyRecordTracker. release frees both players; stop and stopLoop only stop and
 * reset a player that is currently playing.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import common.support.R;
import common.support.utils.AudioUtils;

import app.keyboard.report.KeyRecordTracker;

import java.io.IOException;
import java.util.HashMap;

public class AudioPlayer {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile AudioPlayer instance;

    /**
     * Shared by playLocal, playWithReport and playRaw, so each of these calls ends whatever the
     * previous one played.
     */
    private MediaPlayer player;

    /**
     * 循环播放
     */
    private MediaPlayer loopPlayer;

    /**
     * 暂停状态
     */
    private boolean paused = false;

    public static AudioPlayer getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    /**
     * 添加暂停标识
     * @param pause 是否暂停
     */
    public void setLoopPaused(boolean pause) {
        // Does nothing before the first playLoop call or after release.
        if (loopPlayer == null) return;
        if (pause) {
            if (loopPlayer.isPlaying()) {
                loopPlayer.pause();
                // Set only when the loop was actually playing, so a later resume never starts a
                // loop that was stopped, reset or still preparing.
                paused = true;
            }
        } else {
            // Resumes only a loop that this method paused itself.
            if (paused) {
                loopPlayer.start();
                paused = false;
            }

        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 同步准备并播放音频
     */
    public boolean playLocal(String path) {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (player.isPlaying()) {
            player.stop();
        }
        try {
            player.reset();
            player.setDataSource(path);
            // prepare blocks the calling thread until the source is ready; any failure in reset,
            // setDataSource, prepare or start returns false.
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 异步准备并播放音频
     * @return  数据源是否设置成功
     */
    public Boolean playWithReport(String url, String articleId, boolean isOn, String originFrom, String parentPage,OnPlaybackCompleteListener listener) {
        // Null or empty URLs return false before the player is touched.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (player == null) {
            player = new MediaPlayer();
        } else {
            // reset returns a reused player to the idle state, which setDataSource requires.
            player.reset();
        }

        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Returns at once, so the result only means the data source was accepted; playback starts
        // later in the prepared callback.
        player.prepareAsync();
        player.setOnPreparedListener(mp -> {
            mp.start();
            // Reports only when originFrom is non-empty; isOn is sent as "1" or "0".
            if (!TextUtils.isEmpty(originFrom)) {
                KeyRecordTracker.INSTANCE.reportEvent(
                        originFrom,
                        articleId,
                        "eventReading",
                        parentPage,
                        "",
                        isOn ? "1" : "0",
                        new HashMap<>());
            }
            AudioUtils.INSTANCE.setPlaying(true);
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onComplete();
            }
            // Clears the global playing flag that the prepared callback set.
            AudioUtils.INSTANCE.setPlaying(false);
        });
        player.setScreenOnWhilePlaying(true);
        player.setOnBufferingUpdateListener((mp, percent) -> {

        });
        return true;
    }

    public void playLoop(String path) {
        if (loopPlayer == null) {
            loopPlayer = new MediaPlayer();
        } else {
            loopPlayer.reset();
        }

        try {
            loopPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        loopPlayer.prepareAsync();
        // With looping on, the loop never completes by itself and only ends through stopLoop or
        // release.
        loopPlayer.setOnPreparedListener(mp -> mp.start());
        loopPlayer.setLooping(true);
    }

    /**
     * 播放raw音频
     */
    public void playRaw(Context context, int type, OnPlaybackCompleteListener listener) {
        if (player != null) {
            // MediaPlayer.create returns a new player that is already prepared, so the old one is
            // released and start can be called directly.
            player.release();
        }
        player = MediaPlayer.create(context, type);
        player.start();
        AudioUtils.INSTANCE.setPlaying(true);
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onComplete();
            }
            AudioUtils.INSTANCE.setPlaying(false);
        });
        // The remind_long_speak_uig clip reports "1" and remind_long_speak reports "2"; other raw
        // ids report nothing.
        if (type == R.raw.remind_long_speak_uig) {
            KeyRecordTracker.INSTANCE.reportEvent(
                    "translatePage",
                    "1",
                    "eventReading",
                    "",
                    "",
                    "2",
                    new HashMap<>());
        } else if(type == R.raw.remind_long_speak) {
            KeyRecordTracker.INSTANCE.reportEvent(
                    "translatePage",
                    "2",
                    "eventReading",
                    "",
                    "",
                    "2",
                    new HashMap<>());
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (loopPlayer != null) {
            // Fields are set to null after release so that the next play call builds a new player.
            stopLoop();
            loopPlayer.release();
            loopPlayer = null;
        }
    }

    public void stop() {
        // A paused or finished player is left as it is; reset returns a playing one to idle for
        // reuse.
        if (player != null && player.isPlaying()) {
            AudioUtils.INSTANCE.setPlaying(false);
            player.stop();
            player.reset();
        }
    }

    public void stopLoop() {
        if (loopPlayer != null && loopPlayer.isPlaying()) {
            loopPlayer.stop();
            loopPlayer.reset();
        }
    }

    /**
     * Called when playback finishes for audio started by playWithReport or playRaw.
     */
    public interface OnPlaybackCompleteListener {
        void onComplete();
    }
}
