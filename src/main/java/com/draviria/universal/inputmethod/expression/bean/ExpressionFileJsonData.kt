package com.draviria.universal.inputmethod.expression.bean

/** The json file of a downloaded emoticon pack: [img] names the pack's picture files. */
data class ExpressionFileJsonData(val img: String? = null)
