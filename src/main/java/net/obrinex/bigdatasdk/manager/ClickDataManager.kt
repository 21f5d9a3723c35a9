/*
 * Builds click records and hands them to the RecordQueue for the CLICK type. initialize gives the
 * queue a parser for one stored record and a builder that wraps a batch of records into one list
 * message.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig

/**
 * Click records: [recordClick]'s clickId is the event id, pageName the page id, elementId/Name/Type the
 * target and elementValue the event type (see BigDataSDK.reportEvent).
 */
object ClickDataManager {
    /**
     * Returns the object itself, for callers that go through an instance accessor.
     */
    val instance: ClickDataManager get() = this

    private val queue = RecordQueue(DataType.CLICK)

    fun initialize(context: Context, config: SdkConfig) {
        queue.initialize(context, config, { ProbeSdk.PBClickSequence.parseFrom(it) }) {
            ProbeSdk.PBClickSequenceList.newBuilder().addAllDataList(it).build()
        }
    }

    fun recordClick(
        clickId: String, pageName: String, elementId: String, elementName: String,
        elementType: String, elementValue: String, extras: Map<String, String>
    ) {
        // Each record carries the common data and the client time of this call besides the page,
        // event and target fields; note the swapped names, pageName into page id and elementValue
        // into event type.
        queue.send(
            ProbeSdk.PBClickSequence.newBuilder()
                .setCommonInfo(CommonDataManager.getCommonData())
                .setPageId(pageName)
                .setEventId(clickId)
                .setEventType(elementValue)
                .setTargetId(elementId)
                .setTargetName(elementName)
                .setTargetType(elementType)
                .setClientTime(System.currentTimeMillis())
                .putAllExtMap(extras)
                .build()
        )
    }
}
