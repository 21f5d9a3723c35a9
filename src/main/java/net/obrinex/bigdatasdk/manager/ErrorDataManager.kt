/*
 * Builds error records holding the type, code and message, the common data, the client time and
 * the extras, and passes them to the RecordQueue for the ERROR type. initialize supplies the
 * queue's parser for one stored record and its batch builder.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.proto.ProbeSdk
import sdk.bigdata.core.config.SdkConfig

/**
 * Error records.
 */
object ErrorDataManager {
    val instance: ErrorDataManager get() = this

    private val queue = RecordQueue(DataType.ERROR)

    fun initialize(context: Context, config: SdkConfig) {
        queue.initialize(context, config, { ProbeSdk.PBErrorSequence.parseFrom(it) }) {
            ProbeSdk.PBErrorSequenceList.newBuilder().addAllDataList(it).build()
        }
    }

    fun recordError(type: String, code: String, message: String, extras: Map<String, String>) {
        queue.send(
            ProbeSdk.PBErrorSequence.newBuilder()
                .setCommonInfo(CommonDataManager.getCommonData())
                .setErrorType(type)
                .setErrorCode(code)
                .setErrorMessage(message)
                .setClientTime(System.currentTimeMillis())
                .putAllExtMap(extras)
                .build()
        )
    }
}
