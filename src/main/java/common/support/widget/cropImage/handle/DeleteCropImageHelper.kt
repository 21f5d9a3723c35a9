package common.support.widget.cropImage.handle

import common.support.utils.DownloadHelper
import java.io.File
import k.b.c1
import k.b.c2
import k.b.f_2
import k.b.u1
import kotlinx.coroutines.CoroutineStart

fun deleteAllImageAndAudioFile() {
    // Cancels any earlier run still in progress so two deletions never overlap.
    launch?.b()
    launch = f_2.e(u1.a, c1.e(), CoroutineStart.DEFAULT) {
        val rootFile = DownloadHelper.getCommonFileDir()
        val files = rootFile.listFiles()
        // listFiles returns null when the directory is missing or unreadable, so nothing is
        // deleted then.
        if (files != null) {
            val listPath = ArrayList<String>()
            for (file in files) {
                // Matches anywhere in the name, so any file containing either text is removed.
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

private var launch: c2? = null
