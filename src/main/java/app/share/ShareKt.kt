/*
 * Top-level helpers that start Android share intents. shareImage writes the bitmap to a fixed file
 * in the common download directory and sends its URI as an image stream through a chooser.
 * shareText sends plain text directly. Both print and swallow any exception, so a failed share
 * never reaches the caller.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.image.bitmap.BitmapSaver
import common.support.utils.DownloadHelper
import java.io.File

/**
 * 分享图片
 *
 * @param context 上下文
 * @param bitmap 图片
 * @param title 分享时附带的文字
 * @param description 分享描述（未使用）
 */
fun shareImage(context: Context, bitmap: Bitmap, title: String?, description: String?) {
    try {
        val fileDir = DownloadHelper.commonFileDir
        // The file name is fixed, so each share overwrites the previous image.
        val shareImage = File(fileDir, "shareImageFile.jpg")
        BitmapSaver.saveBitmap(bitmap, shareImage)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider",
                shareImage
            )
        } else {
            uri = Uri.fromFile(shareImage)
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (!TextUtils.isEmpty(title)) {
            // title is non-null here, because TextUtils.isEmpty returns true for null.
            intent.putExtra(Intent.EXTRA_TEXT, title.toString())
        }
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, "share image"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 分享文字
 *
 * @param context 上下文
 * @param content 文字
 */
fun shareText(context: Context, content: String) {
    // An empty string returns without starting anything.
    if (TextUtils.isEmpty(content)) return
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Unlike shareImage, no chooser is wrapped around this intent.
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
