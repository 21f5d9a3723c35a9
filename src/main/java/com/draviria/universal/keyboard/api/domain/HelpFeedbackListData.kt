/*
 * A response wrapper holding a nullable, read-only list of HelpFeedbackItem entries.
 */
package com.draviria.universal.keyboard.api.domain

data class HelpFeedbackListData(val data: List<HelpFeedbackItem>? = null)
