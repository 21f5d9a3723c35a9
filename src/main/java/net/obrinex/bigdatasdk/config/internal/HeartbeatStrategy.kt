package net.obrinex.bigdatasdk.config.internal

/**
 * When HeartbeatManager sends its heartbeat: never, or only while a page of the app is in front.
 */
enum class HeartbeatStrategy {
    /**
     * getCurrentStrategy falls back to NEVER while no heartbeat config is set.
     */
    NEVER, ONLY_FOREGROUND
}
