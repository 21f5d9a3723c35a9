package app.net.api

/**
 * Retrofit service of the OCR host (RetrofitClient.getOcrRetrofit()); no call goes through it yet.
 */
interface OcrService
