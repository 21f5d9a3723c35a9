/*
 * Builds page records with the action start, end or load and sends them through the RecordQueue
 * for the PAGE type. startPage notes the start time under the page name, putPageExtDataMap gathers
 * extras under that name, and endPage removes both entries, computing the duration and merging the
 * gathered extras with the ones it was called with.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig

/**
 * Page records: "start" when a page shows, "end" with the time it was shown and the ext data put for
 * it in between, "load" when its data finished loading. The page name is the page id, the title its
 * readable name.
 */
object PageDataManager {
    val instance: PageDataManager get() = this
    val _instance: PageDataManager get() = this

    private val queue = RecordQueue(DataType.PAGE)
    private val startTimes = HashMap<String, Long>()
    private val pageExtData = HashMap<String, MutableMap<String, String>>()

    fun initialize(context: Context, config: SdkConfig) {
        queue.initialize(context, config, { ProbeSdk.PBPageSequence.parseFrom(it) }) {
            ProbeSdk.PBPageSequenceList.newBuilder().addAllDataList(it).build()
        }
    }

    fun startPage(name: String, title: String, referrer: String, extras: Map<String, String>) {
        startTimes[name] = System.currentTimeMillis()
        // Start records always carry duration 0.
        send(name, title, referrer, "start", 0L, extras)
    }

    fun endPage(name: String, title: String, referrer: String, extras: Map<String, String>) {
        val start = startTimes.remove(name)
        // An end with no matching start sends duration 0; a page started at 5000 ms and ended at
        // 9000 ms gives 4000.
        val duration = if (start == null) 0L else System.currentTimeMillis() - start
        // The call's extras win over gathered ones with the same key, because the right-hand map
        // of + overrides the left.
        send(name, title, referrer, "end", duration, (pageExtData.remove(name) ?: emptyMap()) + extras)
    }

    fun onPageDataLoadCompleted(name: String, durationMs: Long) {
        send(name, "", "", "load", durationMs, emptyMap())
    }

    fun putPageExtDataMap(name: String?, extras: Map<String, String>?) {
        // A null name or null extras is ignored.
        if (name == null || extras == null) return
        // Repeated puts for one name add up, with later values replacing earlier ones under the
        // same key.
        pageExtData.getOrPut(name) { mutableMapOf() }.putAll(extras)
    }

    private fun send(name: String, title: String, referrer: String, action: String, duration: Long, extras: Map<String, String>) {
        queue.send(
            ProbeSdk.PBPageSequence.newBuilder()
                .setCommonInfo(CommonDataManager.getCommonData())
                .setPageId(name)
                .setPageName(title)
                .setReferrer(referrer)
                .setAction(action)
                .setDuration(duration)
                .setClientTime(System.currentTimeMillis())
                .putAllExtMap(extras)
                .build()
        )
    }
}
