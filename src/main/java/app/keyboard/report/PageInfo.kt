package app.keyboard.report

/**
 * A page the analytics know: its class (when registered by class), id, display name and type.
 */
class PageInfo(val clazz: Class<*>?, val pageId: String, val pageName: String, val pageType: String)
