/*
 * Saves corpus events in a local store and uploads them. reportEvent builds a sequence from common
 * data, event type, client time and extra fields, then Base64-encodes it, stores it and uploads it
 * at once. A row is deleted only after its upload succeeds. initialize opens the store and resends
 * all leftover rows as one batch, so it must run first: before it, every store call is skipped.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import android.util.Base64
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig
import bigdata.store.BigDataStore
import bigdata.sdk.core.model.CustomDataRecord
import bigdata.sdk.core.upload.DataUploader
import sdk.bigdata.core.util.Logger
import app.util3.logTag
import app.util3.toJsonString

object CorpusDataManager {
    val instance: CorpusDataManager get() = this

    private var dbDao: BigDataStore? = null

    /**
     * 初始化
     */

    fun initialize(context: Context, config: SdkConfig) {
        dbDao = BigDataStore(context, DataType.CORPUS, config.dataStoreConfig.maxTableRowCount)

        // 上报本地存储数据
        uploadDbCorpusData()
    }

    /**
     * 上报语料事件埋点数据
     */

    fun reportEvent(eventType: String, extDataMap: Map<String, String?>) {
        val commonData = CommonDataManager.getCommonData()

        val customData = ProbeSdk.PBCorpusSequence.newBuilder()
                .setCommonInfo(commonData)
                .setEventType(eventType)
                .setClientTime(System.currentTimeMillis())
                .putAllDataMap(extDataMap.map { (key, value) -> key to (value ?: "") }.toMap())
                .build()

        Logger.logDebug(logTag, "上报的语料数据:\n${customData.toJsonString()}")

        val id = System.currentTimeMillis().toString()
        val data = String(Base64.encode(customData.toByteArray(), Base64.DEFAULT))
        val record = CustomDataRecord(id, data)

        // The record is stored before uploading so that, if the send fails, initialize can resend
        // it from the store.
        dbDao?.insert(record)

        reportCorpusData(record)
    }

    /**
     * 实时上报语料数据
     */

    private fun reportCorpusData(record: CustomDataRecord) {
        DataUploader.upload(DataType.CORPUS, record.data, false, {
            dbDao?.delete(record)
            Logger.logInfo(logTag, "语料数据上报成功")
        }, {
            Logger.logInfo(logTag, "语料数据上报失败:${it?.message}")
        })
    }

    /**
     * 批量上报本地存储的语料数据
     */

    private fun uploadDbCorpusData() {
        val dbRecordList = dbDao?.queryAll()
        if (dbRecordList.isNullOrEmpty()) {
            return
        }

        // Reverses reportEvent's encoding: Base64 text back to bytes, then parsed into a sequence.
        val dbDataList = dbRecordList.map { ProbeSdk.PBCorpusSequence.parseFrom(Base64.decode(it.data, Base64.DEFAULT)) }

        // 转换成proto格式
        val list = ProbeSdk.PBCorpusSequenceList.newBuilder().addAllDataList(dbDataList).build()

        Logger.logDebug(logTag, "上报的本地批量语料事件数据:\n${list.toJsonString()}")

        val data = String(Base64.encode(list.toByteArray(), Base64.DEFAULT))

        DataUploader.upload(DataType.CORPUS, data, true, {
            // Only the rows read at the start of this method are deleted, so rows inserted during
            // the upload stay stored.
            dbDao?.deleteAll(dbRecordList)
            Logger.logInfo(logTag, "本地批量语料事件数据上报成功")
        }, {
            Logger.logInfo(logTag, "本地批量语料事件数据上报失败:${it?.message}")
        })
    }
}
