/*
 * Maps each push platform to its token key string, for example FIREBASE to firebase_token.
 */
package app.push

import net.obrinex.bigdatasdk.thirdpart.PushPlatform

internal fun PushPlatform.mapTokenString(): String {
    return when(this) {
        PushPlatform.UMENG -> "umeng_token"
        PushPlatform.JPUSH -> "jpush_token"
        PushPlatform.FIREBASE -> "firebase_token"
    }
}
