/*
 * A help entry with a non-null id, an optional title and optional content text.
 */
package com.draviria.universal.keyboard.api.domain

data class HelpFeedbackItem(val id: String = "", val title: String? = null, val content: String? = null)
