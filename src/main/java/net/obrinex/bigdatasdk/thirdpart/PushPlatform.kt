package net.obrinex.bigdatasdk.thirdpart

/**
 * The push services whose tokens the app reports.
 */
enum class PushPlatform {
    UMENG, JPUSH, FIREBASE
}
