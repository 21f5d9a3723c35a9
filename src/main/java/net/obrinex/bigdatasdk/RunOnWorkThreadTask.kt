/*
 * Reads and writes the workThreadHandler property of one BigDataSDK instance through get and set,
 * while getName, getOwner and getSignature return fixed values describing that property.
 */
package net.obrinex.bigdatasdk

import android.os.Handler
import kotlin.reflect.KDeclarationContainer

/**
 * SDK 的 workThreadHandler 属性的引用
 * @param sdk SDK实例
 */
internal class RunOnWorkThreadTask(private val sdk: BigDataSDK) {

    fun get(): Handler {
        return sdk.workThreadHandler
    }

    fun set(value: Handler) {
        sdk.workThreadHandler = value
    }

    fun getName(): String {
        return "workThreadHandler"
    }

    fun getOwner(): KDeclarationContainer {
        return BigDataSDK::class
    }

    fun getSignature(): String {
        return "getWorkThreadHandler()Landroid/os/Handler;"
    }

}
