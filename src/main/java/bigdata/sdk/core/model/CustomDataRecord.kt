package bigdata.sdk.core.model

/**
 * One queued record: [time] is the ms timestamp as text, [data] the Base64 of the protobuf message.
 */
data class CustomDataRecord(val time: String, val data: String)
