/*
 * Builds exposure records and sends them through the RecordQueue for the EXPOSURE type. A started
 * exposure is held in a map by event id together with its start time until uploadExposureData
 * removes it, sets the elapsed duration and sends it; recordExposureEnd sends a finished exposure
 * straight away. Both paths end in send, which adds the common data and the client time.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig

/**
 * Exposure records. An exposure either starts ([startExposure]) and is sent with the time it lasted
 * by [uploadExposureData], or is sent at once with its duration by [recordExposureEnd].
 */
object ExposureDataManager {
    val instance: ExposureDataManager get() = this
    val _instance: ExposureDataManager get() = this

    private class Started(val time: Long, val exposure: ProbeSdk.PBExposureSequence.Builder)

    private val queue = RecordQueue(DataType.EXPOSURE)
    /**
     * A second startExposure for the same key replaces the first entry and restarts its clock.
     */
    private val started = HashMap<String, Started>()

    fun initialize(context: Context, config: SdkConfig) {
        queue.initialize(context, config, { ProbeSdk.PBExposureSequence.parseFrom(it) }) {
            ProbeSdk.PBExposureSequenceList.newBuilder().addAllDataList(it).build()
        }
    }

    /** [key] is the event id, [elementValue] the target id. */
    fun startExposure(key: String, pageName: String, elementName: String, elementType: String, elementValue: String, extras: Map<String, String>) {
        started[key] = Started(
            System.currentTimeMillis(),
            ProbeSdk.PBExposureSequence.newBuilder()
                .setPageId(pageName)
                .setEventId(key)
                .setTargetId(elementValue)
                .setTargetName(elementName)
                .setTargetType(elementType)
                .putAllExtMap(extras)
        )
    }

    fun uploadExposureData(key: String) {
        // An unknown or already uploaded key returns without sending, so a second upload for one
        // start does nothing.
        val exposure = started.remove(key) ?: return
        // Duration is now minus the start: started at 1000 ms and uploaded at 3500 ms gives 2500.
        send(exposure.exposure.setDuration(System.currentTimeMillis() - exposure.time))
    }

    /** [id] is the event id, [elementValue] the target type. */
    fun recordExposureEnd(id: String, pageName: String, elementId: String, elementName: String, elementValue: String, extras: Map<String, String>, duration: Long?) {
        // A null duration is sent as 0.
        send(
            ProbeSdk.PBExposureSequence.newBuilder()
                .setPageId(pageName)
                .setEventId(id)
                .setTargetId(elementId)
                .setTargetName(elementName)
                .setTargetType(elementValue)
                .setDuration(duration ?: 0L)
                .putAllExtMap(extras)
        )
    }

    /**
     * The record is built only here, after the common data and client time are set, so both paths
     * stamp the moment of sending.
     */
    private fun send(exposure: ProbeSdk.PBExposureSequence.Builder) {
        queue.send(
            exposure.setCommonInfo(CommonDataManager.getCommonData())
                .setClientTime(System.currentTimeMillis())
                .build()
        )
    }
}
