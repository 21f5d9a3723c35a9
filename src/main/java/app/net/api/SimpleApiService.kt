package app.net.api

/**
 * Retrofit service on the short-timeout client (RetrofitClient.getSimpleRetrofit()); no call goes
 * through it yet.
 */
interface SimpleApiService
