/*
 * Names the SQLite database, its schema version, one table per data type and the two columns each
 * record stores; BigDataStore builds its queries from these.
 */
package bigdata.store

internal const val BIG_DATA_DB_NAME = "big_data_sdk"
internal const val BIG_DATA_DB_VERSION = 2
internal const val TABLE_NAME_ClICK_DATA = "click_data" // 点击
internal const val TABLE_NAME_PAGE_DATA = "page_data" // 页面
internal const val TABLE_NAME_EXPOSURE_DATA = "exposure_data" // 曝光
internal const val TABLE_NAME_ERROR_DATA = "error_data" // 异常
internal const val TABLE_NAME_CUSTOM_DATA = "custom_data" //自定义
internal const val TABLE_NAME_CORPUS_DATA = "corpus_data" //语料
internal const val FIELD_TIME = "time"
internal const val FIELD_DATA = "data"
