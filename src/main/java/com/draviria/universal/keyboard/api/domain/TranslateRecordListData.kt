package com.draviria.universal.keyboard.api.domain

/**
 * 中文转维文
 */
const val ZH_TO_UIG = 1

/**
 * 维语转中文
 */
const val UIG_TO_ZH = 2

/**
 * 图片提取文本
 */
const val IMG_EXTRACT = 3

/**
 * 图片翻译
 */
const val IMG_TRANSLATE = 4
