/*
 * Plays the standard key-press sound through AudioManager unless the ringer mode is not normal.
 * getInstance creates one shared player from the first non-null context; later contexts are
 * ignored, and without one null is returned. The silent flag changes only when updateRingerState
 * runs, which the constructor does once.
 */
package ime.keyboard.model;

import android.content.Context;
import android.media.AudioManager;

@Deprecated
public class SoundPlayer {

    private static SoundPlayer instance = null;

    private Context context = null;

    private AudioManager audioManager = null;

    private boolean silent = false;

    private final float defaultVolume = -1.0f;

    private SoundPlayer(Context context) {
        this.context = context;
        updateRingerState();
    }

    public static SoundPlayer getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    public void playClick() {
        if (audioManager == null) {
            // Gets the AudioManager lazily if it is still null before playing.
            updateRingerState();
        }

        if (!silent) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD,
                    defaultVolume);
        }
    }

    /**
     * Looks up the audio service once and recomputes silent on every call.
     */
    public void updateRingerState() {
        if (audioManager == null) {
            audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        silent = (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
    }

}
