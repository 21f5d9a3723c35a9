/*
 * Declares two distinct integer option codes: extract is 1, translate is 2.
 */
package com.draviria.universal.inputmethod.input.data

const val OPTION_EXTRACT_TYPE = 1

const val OPTION_TRANSLATE_TYPE = 2
