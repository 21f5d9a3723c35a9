package net.obrinex.bigdatasdk.manager

import android.content.Context
import app.util3.decodeFromBase64
import app.util3.encodeToBase64
import bigdata.sdk.core.model.CustomDataRecord
import bigdata.sdk.core.upload.DataUploader
import bigdata.sdk.core.util.Logger
import bigdata.store.BigDataStore
import com.google.protobuf.Message
import net.obrinex.bigdatasdk.common.DataType
import sdk.bigdata.core.config.SdkConfig

/**
 * The store-then-upload path of the click, page, exposure and error managers, as CustomDataManager
 * does it: a record is stored Base64 in its table, uploaded, and its row deleted once the upload
 * succeeds; rows left from an earlier run are sent again as one batch at initialize.
 */
internal class RecordQueue(private val type: DataType) {
    /**
     * Null until initialize. A record sent before then is uploaded but not stored, so a failed
     * upload loses it.
     */
    private var dbDao: BigDataStore? = null

    fun <T : Message> initialize(context: Context, config: SdkConfig, parse: (ByteArray) -> T, batch: (List<T>) -> Message) {
        // Each type gets its own store, with the row limit taken from the config.
        dbDao = BigDataStore(context, type, config.dataStoreConfig.maxTableRowCount)
        val records = dbDao?.queryAll()
        if (records.isNullOrEmpty()) {
            return
        }
        // Every stored row is decoded and wrapped into one list message, so one upload carries
        // them all.
        val list = batch(records.map { parse(it.data.decodeFromBase64()) })
        DataUploader.upload(type, list.toByteArray().encodeToBase64(), true, {
            // Only the rows read above are deleted. Records inserted since then stay queued.
            dbDao?.deleteAll(records)
            Logger.debug(TAG, "$type: ${records.size} stored records sent")
        }, { e ->
            Logger.debug(TAG, "$type: stored records not sent: ${e?.message}")
        })
    }

    fun send(message: Message) {
        val record = CustomDataRecord(System.currentTimeMillis().toString(), message.toByteArray().encodeToBase64())
        // Stored before the upload, so a failed upload leaves the row for the next initialize to
        // resend.
        dbDao?.insert(record)
        DataUploader.upload(type, record.data, false, {
            dbDao?.delete(record)
        }, { e ->
            Logger.debug(TAG, "$type: record not sent, kept for the next start: ${e?.message}")
        })
    }

    private companion object {
        const val TAG = "BigDataSDK"
    }
}
