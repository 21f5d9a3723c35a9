/*
 * Callback signatures: success gets a nullable OkHttp Response, failure a nullable Exception.
 */
package app.callback2

import okhttp3.Response

typealias OnSuccess = (response: Response?) -> Unit
typealias OnFailure = (exp: Exception?) -> Unit
