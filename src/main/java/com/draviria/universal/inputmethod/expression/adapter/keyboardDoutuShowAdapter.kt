package com.draviria.universal.inputmethod.expression.adapter

/** The doutu grid is the same picture grid as the expression packs'; its cell width is screenWidth. */
typealias keyboardDoutuShowAdapter = keyboardExpressionShowAdapter
