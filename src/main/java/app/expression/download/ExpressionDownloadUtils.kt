/*
 * Records downloaded expression packs in a cached list stored under
 * "expression_current_download_list". downloadEmoji saves a pack into the expression folder and,
 * once it completes, hands the file's base name to addCurrentDownloadEmoji before running the
 * callback; a failed download only shows a toast. addCurrentDownloadEmoji reads the pack's JSON
 * file, puts a copy of the Emoji at the front of the cached list, drops repeated ids and writes
 * the list back.
 */
package app.expression.download

import com.draviria.universal.inputmethod.expression.bean.ExpressionFileJsonData
import com.draviria.universal.inputmethod.R
import com.draviria.universal.inputmethod.input.data.Emoji

import app.common.CacheHelper as CacheUtils
import app.common.JsonUtils
import app.common.StringUtils2
import app.common.TraceLog

import common.support.ext.showToastByResId
import common.support.utils.DownloadHelper
import common.support.utils.DownloadSubDir

import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileFilter

/** Downloads the pack at [url] into the expression folder; once unpacked it joins the added packs and [onAdded] runs. */
fun downloadEmoji(mEmoji: Emoji, url: String, onAdded: () -> Unit) {
    // If the downloaded file yields no base name, the Emoji's own name is used as the folder name
    // instead.
    DownloadHelper.downloadToSubDir(DownloadSubDir.EXPRESSION_DIR, downloadUrl = url,
        onError = { _, _ -> showToastByResId(R.string.download_fail) }, onComplete = { file, _ ->
            addCurrentDownloadEmoji(mEmoji, DownloadHelper.getFileBaseName(file) ?: mEmoji.name)
            onAdded()
        })
}

fun addCurrentDownloadEmoji(mEmoji: Emoji, expressionName: String) {
    val currentDownloadList = CacheUtils.getList("expression_current_download_list", Emoji::class.java)

    try {
        // The pack is expected to be unpacked into a folder named after the expression inside the
        // expression download directory.
        val currentDir = File(DownloadHelper.expressionFileDir, expressionName)
        // 1. 解析json文件, 获取所有文件名
        val listFiles = FileUtils.listFilesInDirWithFilter(currentDir, JsonFileFilter)
        // Only the first JSON file found is parsed; an empty or null listing, or unreadable
        // content, leaves the data null.
        val expressionFileJsonData = if (listFiles != null && listFiles.size > 0) {
            val jsonFile = listFiles[0]
            val content = StringUtils2.readFileToString(jsonFile)
            if (content == null) null else JsonUtils.gson.fromJson(content, ExpressionFileJsonData::class.java)
        } else {
            null
        }


        // 2. 获取表情图片,文件名包含或者等于图片名
        FileUtils.listFilesInDirWithFilter(currentDir, object : FileFilter {
            override fun accept(pathname: File): Boolean {
                if (pathname.exists()) {
                    val name = pathname.name
                    return if (name.contains(expressionFileJsonData?.img ?: "") || name == (expressionFileJsonData?.img ?: "")) {
                        true
                    } else false
                } else {
                    return false
                }
            }
        })
        // In both branches the new copy ends up first in the list, because adding at index 0 of an
        // empty list also works.
        if (currentDownloadList.size > 0) {
            currentDownloadList.add(0, Emoji(true, mEmoji.count, mEmoji.desc, mEmoji.id, mEmoji.logo, mEmoji.name))
        } else {
            currentDownloadList.add(Emoji(true, mEmoji.count, mEmoji.desc, mEmoji.id, mEmoji.logo, mEmoji.name))
        }
    } catch (e: Exception) {
        // 读取文件失败,使用默认方式,排在第一位
        TraceLog.logError("\u8bfb\u53d6\u6587\u4ef6\u5931\u8d25,\u4f7f\u7528\u9ed8\u8ba4\u65b9\u5f0f")
        // Any exception while listing, reading or parsing still records the pack, the same way as
        // the normal path.
        if (currentDownloadList.size > 0) {
            currentDownloadList.add(0, Emoji(true, mEmoji.count, mEmoji.desc, mEmoji.id, mEmoji.logo, mEmoji.name))
        } else {
            currentDownloadList.add(Emoji(true, mEmoji.count, mEmoji.desc, mEmoji.id, mEmoji.logo, mEmoji.name))
        }
    }


    // 按id去重,保留先出现的顺序
    val hashMap: MutableMap<Int?, Emoji> = LinkedHashMap()
    // Example: ids [5 new, 3, 5 old] give keys 5 then 3, but key 5 holds the entry from index 2,
    // so the result is [5 old, 3].
    for (index in 0 until currentDownloadList.size) {
        hashMap[currentDownloadList[index].id] = currentDownloadList[index]
    }
    currentDownloadList.clear()
    for (entry in hashMap.entries) {
        currentDownloadList.add(entry.value)
    }
    // The deduplicated list replaces the cached one, so the next call starts from it.
    CacheUtils.setList("expression_current_download_list", currentDownloadList)
}
