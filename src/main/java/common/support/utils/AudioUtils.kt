package common.support.utils

/** Whether AudioPlayer is playing a clip now. */
object AudioUtils {
    /**
     * Starts false; callers keep it in step with the player.
     */
    var isPlaying = false
}
