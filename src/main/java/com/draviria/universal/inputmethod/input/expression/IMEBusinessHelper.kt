/*
 * Turns a picked expression image file into content for the current input field of the IME.
 * sendExpressionForIME is the entry point: it prepares a file in DownloadHelper.publicDir,
 * optionally rendering keyword text onto it, and then calls dispatchImage. dispatchImage picks by
 * editor kind between commitImage, commitImageCompat and opening ShareImageActivity. Both commit
 * paths build a FileProvider content Uri with getFileUri and hand it to the editor through
 * InputConnectionCompat.commitContent. The sentExpressionJob field is shared state, so a new send
 * cancels the job of the previous one.
 */
package com.draviria.universal.inputmethod.input.expression

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.core.share.bean.ExpressionData
import app.core.paint.text.TextPoint
import app.common.SharedPrefs
import app.common.StringUtils
import app.common.TraceLog
import com.draviria.universal.inputmethod.input.MainInputIME
import com.draviria.universal.inputmethod.ui.ShareImageActivity
import common.support.tools.giftools.BitmapMaker
import common.support.utils.DownloadHelper
import app.util.FileUtils
import lib.page.app.activity.dispatch.v1.ActivityStarter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.io.deleteRecursively

/**
 * Holds the job of the latest send so the next call can cancel it before starting its own.
 */
private var sentExpressionJob: Job? = null

/**
 * 提交图片到输入框
 *
 * @param mimeTypeDesc 图片类型说明
 * @param imgPath      图片本地路径
 * @param isGif        是否是GIF格式图片
 */
private fun commitImage(context: Context, mimeTypeDesc: String, imgPath: String, isGif: Boolean, linkUrlStr: String?) {
    // GIFs advertise only image/gif; everything else advertises several still-image types,
    // including a webp sticker variant.
    val supportImgType: Array<String>?
    if (isGif) {
        supportImgType = arrayOf("image/gif")
    } else {
        supportImgType = arrayOf("image/jpg", "image/jpeg", "image/png", "image/webp", "image/webp.wasticker")
    }
    val editorInfo = MainInputIME.getInstance().currentInputEditorInfo
    // This is null when the file does not exist, and then nothing is committed.
    val masImage = getFileUri(context, File(imgPath))
    var flags = 0
    flags = flags or InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
    // On API 25 and below the read grant is given directly to the editor's package, and the commit
    // flag is cleared; from API 26 the flag carries the grant instead.
    if (Build.VERSION.SDK_INT <= 25) {
        try {
            context.grantUriPermission(editorInfo?.packageName, masImage, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (ignored: Exception) {
        }

        flags = 0
    }
    var linkUri: Uri? = null
    // Any non-null string is parsed as the link here, unlike commitImageCompat, which only accepts
    // https links.
    if (linkUrlStr != null) {
        linkUri = Uri.parse(linkUrlStr)
    }
    TraceLog.logDebugTagged("mira", "linkUri=" + linkUri)
    var inputContentInfoCompat: InputContentInfoCompat? = null
    if (masImage != null) {
        inputContentInfoCompat = InputContentInfoCompat(masImage, ClipDescription(mimeTypeDesc, supportImgType), linkUri)
    }
    if (inputContentInfoCompat != null) {
        // The connection and editor info are read again from the IME at commit time rather than
        // reused from earlier.
        InputConnectionCompat.commitContent(MainInputIME.getInstance().currentInputConnection,
                MainInputIME.getInstance().currentInputEditorInfo, inputContentInfoCompat, flags, null)
    }
}

/**
 * Does the same as commitImage, but advertises only png and jpg for still images, drops non-https
 * links and swallows exceptions thrown while building the content info.
 */
private fun commitImageCompat(context: Context, mimeTypeDesc: String, imgPath: String, isGif: Boolean, linkUrlStr: String?) {
    val supportImgType: Array<String>?
    if (isGif) {
        supportImgType = arrayOf("image/gif")
    } else {
        supportImgType = arrayOf("image/png", "image/jpg")
    }
    val editorInfo = MainInputIME.getInstance().currentInputEditorInfo
    val masImage = getFileUri(context, File(imgPath))
    var flags = 0
    flags = flags or InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
    if (Build.VERSION.SDK_INT <= 25) {
        try {
            context.grantUriPermission(editorInfo?.packageName, masImage, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (ignored: Exception) {
        }

        flags = 0
    }
    var linkUri: Uri? = null
    if (linkUrlStr != null && linkUrlStr.startsWith("https:")) {
        linkUri = Uri.parse(linkUrlStr)
    }
    var inputContentInfoCompat: InputContentInfoCompat? = null
    if (masImage != null) {
        try {
            inputContentInfoCompat = InputContentInfoCompat(masImage, ClipDescription(mimeTypeDesc, supportImgType), linkUri)
        } catch (e: Exception) {
        }

    }
    if (inputContentInfoCompat != null) {
        InputConnectionCompat.commitContent(MainInputIME.getInstance().currentInputConnection,
                MainInputIME.getInstance().currentInputEditorInfo, inputContentInfoCompat, flags, null)
    }
}

/**
 * 根据文件路径获取uri
 *
 * @param file 文件路径
 * @return uri
 */
fun getFileUri(context: Context, file: File?): Uri? {
    // Yields null for a null or missing file, so callers must handle a null Uri; the authority
    // string must match the provider declared for the app.
    if (file != null && file.exists()) {
        return FileProvider.getUriForFile(context, "com.draviria.universal.keyboard.fileprovider", file)
    } else {
        return null
    }
}

/**
 * 跳转到 ShareImageActivity
 *
 * @param imagePath 选中图片文件路径
 */
private fun launchShareActivity(context: Context, imagePath: String?) {
    // A null path does nothing rather than opening an empty share screen.
    if (imagePath == null) {
        return
    }
    try {
        val extras = Bundle()
        // ShareImageActivity receives the chosen file path under the IMAGE_PATH key.
        extras.putString("IMAGE_PATH", imagePath)
        ActivityStarter.start(context, ShareImageActivity::class.java, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

private fun logSupportedMimeTypes() {
    // Both the editor info and the connection must be present, otherwise nothing is logged.
    val isInputStarted = MainInputIME.getInstance().currentInputEditorInfo != null
    val isConnected = MainInputIME.getInstance().currentInputConnection != null
    if (isInputStarted && isConnected) {
        val supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(MainInputIME.getInstance().currentInputEditorInfo)
        for (i in supportedMimeTypes.indices) {
            TraceLog.logDebugTagged("mira", "支持的mimeType:" + supportedMimeTypes[i])
        }
    }
}

private fun isMimeTypeSupported(targetMimeType: String): Boolean {
    val isInputStarted = MainInputIME.getInstance().currentInputEditorInfo != null
    val isConnected = MainInputIME.getInstance().currentInputConnection != null
    if (isInputStarted && isConnected) {
        val supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(MainInputIME.getInstance().currentInputEditorInfo)
        for (supportedMimeType in supportedMimeTypes) {
            TraceLog.logDebugTagged("mira", "支持的mimeType:" + supportedMimeType)
            if (ClipDescription.compareMimeTypes(targetMimeType, supportedMimeType)) {
                return true
            }
        }
    }
    return false
}

private fun dispatchImage(context: Context,
                          isConverted: Boolean,
                          selectImageFile: File,
                          outPutPath: String,
                          isGif: Boolean = false,
                          linkUrl: String?) {
    // Numeric, date-time and multiline editors take commitImage, email editors take
    // commitImageCompat, and any other editor gets the share screen instead of inline content.
    if (MainInputIME.getInstance().isNumericInput()) {
        // When isConverted is false the original file is sent and outPutPath is ignored.
        commitImage(context, "", if (!isConverted) selectImageFile.absolutePath else outPutPath, isGif, linkUrl)
    } else if (MainInputIME.getInstance().isDateTimeInput()) {
        commitImage(context, "", if (!isConverted) selectImageFile.absolutePath else outPutPath, isGif, linkUrl)
    } else if (MainInputIME.getInstance().isEmailInput()) {
        commitImageCompat(context, "", if (!isConverted) selectImageFile.absolutePath else outPutPath, isGif, linkUrl)
    } else if (MainInputIME.getInstance().isMultilineInput()) {
        commitImage(context, "", if (!isConverted) selectImageFile.absolutePath else outPutPath, isGif, linkUrl)
    } else {
        launchShareActivity(context, if (!isConverted) selectImageFile.absolutePath else outPutPath)
    }
}

/**
 * Only a File payload is handled; any other type of expressionData makes the call do nothing.
 */
fun sendExpressionForIME(context: Context, expressionData: Any, keyWord: String, textSize: Float, isGif:Boolean = false, fileName:String = "", linkUrl:String? = "") {
    if(expressionData is File){
        sentExpressionJob?.cancel()
        // The job starts on the main thread; only the cache cleanup and the file copy switch to
        // IO.
        sentExpressionJob = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
            try {
                //每一分钟清缓存
                if (System.currentTimeMillis() - SharedPrefs.getLong2("SENT_EMOJI_TIME", 0) > 60 * 1000) {
                    if (DownloadHelper.publicDir.exists()){
                        DownloadHelper.publicDir.deleteRecursively()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                SharedPrefs.putLong("SENT_EMOJI_TIME", System.currentTimeMillis())
            }
            }

            // A millisecond timestamp names the output file; the extension is added in the branch
            // below.
            var tempImgUrl = DownloadHelper.publicDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
            // The directory is recreated here, since the cleanup above may have just deleted it.
            if (!DownloadHelper.publicDir.exists()) {
                DownloadHelper.publicDir.mkdirs()
            }
            // 是否需要添加文字描述
            if (textSize > 0){
                // A non-empty fileName gives a .gif output made with makeGif; otherwise the output
                // is a .jpg made with makeTextImg.
                tempImgUrl = "${DownloadHelper.publicDir.absolutePath}${File.separator}${System.currentTimeMillis()}" +
                        "${if (StringUtils.isNotEmpty(fileName)) ".gif" else ".jpg"}"
                val imgMaker = BitmapMaker(context, expressionData.absolutePath, tempImgUrl,"")
                try {
                    val config = ExpressionData()
                    // The text is placed in the fixed box from (10,70) to (230,310) and drawn at
                    // size 27; textSize only chooses this branch.
                    config.topLeft = TextPoint(10, 70)
                    config.bottomRight = TextPoint(230, 310)
                    if (StringUtils.isNotEmpty(fileName)){
                        imgMaker.makeGif(keyWord, 27f, config) {
                            // Dispatch runs from the maker's callback and always uses the rendered
                            // output path.
                            dispatchImage(context, true, expressionData, tempImgUrl, isGif, linkUrl)
                        }
                    } else {
                        imgMaker.makeTextImg(keyWord, 27f, config) {
                            dispatchImage(context, true, expressionData, tempImgUrl, isGif, linkUrl)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Without text the extension follows isGif: .gif for GIFs, .jpeg otherwise.
                tempImgUrl = tempImgUrl+ (if (!isGif) ".jpeg" else ".gif")
                // The file is copied only when fileName is non-empty; if it is empty, or the copy
                // reports failure, the original file is sent instead of the copy.
                val isConverted = if (textSize <= 0 && fileName.length>0) withContext(Dispatchers.IO) { FileUtils.copyFile(expressionData.absolutePath,tempImgUrl) } else false
                dispatchImage(context, isConverted, expressionData, tempImgUrl, isGif, linkUrl)
            }
        }
    }
}
