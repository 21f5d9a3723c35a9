package net.obrinex.bigdatasdk.common

/**
 * The kinds of record the SDK sends. Each has its own queue table in BigDataStore except HEARTBEAT,
 * which is sent live and never queued.
 */
enum class DataType {
    /**
     * HEARTBEAT has no table. HeartbeatManager hands it straight to DataUploader.
     */
    CLICK, PAGE, EXPOSURE, ERROR, CUSTOM, CORPUS, HEARTBEAT
}
