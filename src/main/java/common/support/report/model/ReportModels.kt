package common.support.report.model

import app.keyboard.report.PageInfo

/** A click KeyRecordTracker queues until flushClickRecords. */
data class ClickReportData(
    val pageId: String,
    val eventId: String,
    val eventType: String,
    val targetId: String = "",
    val targetName: String = "",
    val targetType: String = "",
    val extDataMap: Map<String, String> = emptyMap()
)

/**
 * An exposure of a target on a page; unlike ClickReportData, the target id, name and type have no
 * defaults.
 */
data class ExposureReportData(
    val pageId: String,
    val eventId: String,
    val targetId: String,
    val targetName: String,
    val targetType: String,
    val expDataMap: Map<String, String> = emptyMap()
)

/** A page and the ext data reported with it. */
data class PageReportData(val pageInfo: PageInfo, val extMapData: MutableMap<String, String?>)
