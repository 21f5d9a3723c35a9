/*
 * A record holding an optional icon string and an integer tag that defaults to zero.
 */
package com.draviria.universal.keyboard.api.domain

data class Diy(val icon: String? = null, val tag: Int = 0)
