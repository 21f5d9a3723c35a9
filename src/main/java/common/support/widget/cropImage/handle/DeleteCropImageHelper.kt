/*
 * Removes, on the IO dispatcher, every file in the common download directory whose name contains
 * "crop_image" or "audio_path". The file-level job reference makes each call cancel the previous
 * cleanup before starting a new one.
 */
package common.support.widget.cropImage.handle

import common.support.utils.DownloadHelper
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun deleteAllImageAndAudioFile() {
    // Cancelling only takes effect before the old job starts, since its body has no suspension
    // points.
    launch?.cancel()
    launch = GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
        val rootFile = DownloadHelper.commonFileDir
        // listFiles returns null when the directory is missing or unreadable, which leaves nothing
        // to delete.
        val files = rootFile.listFiles()
        if (files != null) {
            val listPath = ArrayList<String>()
            for (file in files) {
                // Matches anywhere in the name, not just a prefix.
                if (file.name.contains("crop_image") ||
                    file.name.contains("audio_path")
                ) {
                    listPath.add(file.absolutePath)
                }
            }
            listPath.forEach {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }
}

private var launch: Job? = null
