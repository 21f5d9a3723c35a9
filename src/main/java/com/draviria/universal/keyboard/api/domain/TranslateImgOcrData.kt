/*
 * Integer option codes separating text extraction (1) from translation (2).
 */
package com.draviria.universal.keyboard.api.domain

const val OPTION_EXTRACT_TYPE = 1

/**
 * 翻译
 */
const val OPTION_TRANSLATE_TYPE = 2
