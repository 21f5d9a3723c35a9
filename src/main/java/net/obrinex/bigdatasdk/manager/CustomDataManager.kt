/*
 * Records custom events as protobuf messages, stores each one Base64-encoded in a local store, and
 * uploads them. init must run first: it creates the store and flushes any stored records as one
 * batch. Until then dbDao is null, so events are still uploaded but are never saved or deleted.
 * Each new event is inserted and then uploaded on its own, and it is removed from the store only
 * when that upload succeeds.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import android.util.Base64
import sdk.bigdata.core.config.SdkConfig
import bigdata.sdk.core.model.CustomDataRecord
import bigdata.store.BigDataStore
import bigdata.sdk.core.upload.DataUploader
import bigdata.sdk.core.util.Logger
import app.util3.logTag
import app.util3.toJsonString
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk

object CustomDataManager {
    val instance: CustomDataManager get() = this

    private var dbDao: BigDataStore? = null

    private fun reportCustomData(customData: CustomDataRecord) {
        // The record is deleted only in the success callback, so a failed upload leaves it stored
        // for the batch flush on the next init.
        DataUploader.upload(DataType.CUSTOM, customData.data, false, {
            dbDao?.delete(customData)
            Logger.debug(logTag, "自定义数据上报成功")
        }, { e ->
            Logger.debug(logTag, "自定义数据上报失败:${e?.message}")
        })
    }

    // Sends all locally stored records in one batch
    private fun uploadDbCustomData() {
        val data = dbDao?.queryAll()
        // A null store or an empty table returns here without uploading anything.
        if (data.isNullOrEmpty()) {
            return
        }
        val customDataList = data.map {
           // Stored strings are decoded back into messages so they can be wrapped in a single list
           // message.
           ProbeSdk.PBCustomerSequence.parseFrom(Base64.decode(it.data, Base64.DEFAULT))
        }
        val pb = ProbeSdk.PBCustomerSequenceList.newBuilder().addAllDataList(customDataList).build()
        Logger.info(logTag, "上报的本地批量自定义事件数据:\n${pb.toJsonString()}")
        val encodeData = String(Base64.encode(pb.toByteArray(), Base64.DEFAULT))
        DataUploader.upload(DataType.CUSTOM, encodeData, true, {
            // Only the rows read above are deleted, so records inserted while the upload is
            // running stay stored.
            dbDao?.deleteAll(data)
            Logger.debug(logTag, "本地批量自定义事件数据上报成功")
        }, { e ->
            Logger.debug(logTag,"本地批量自定义事件数据上报失败:${e?.message}")
        })
    }

    fun init(context: Context, config: SdkConfig) {
        dbDao = BigDataStore(context, DataType.CUSTOM, config.dataStoreConfig.maxTableRowCount)

        uploadDbCustomData()
    }

    fun recordCustomData(eventType: String, extDataMap: Map<String, String?>) {
        val commonInfo = CommonDataManager.getCommonData()

        val customData = ProbeSdk.PBCustomerSequence.newBuilder()
            .setCommonInfo(commonInfo)
            .setEventType(eventType)
            .setClientTime(System.currentTimeMillis())
            .putAllDataMap(extDataMap.mapValues { it.value ?: "" })
            .build()
        Logger.info(logTag, "上报的自定义数据:\n${customData.toJsonString()}")
        val customDataRecord = CustomDataRecord(System.currentTimeMillis().toString(), String(Base64.encode(customData.toByteArray(), Base64.DEFAULT)))
        dbDao?.insert(customDataRecord)

        reportCustomData(customDataRecord)
    }
}
