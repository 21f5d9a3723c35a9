/*
 * Finds the sound files that belong to a downloaded skin or sound pack, and says whether a skin
 * names a default sound. Each method loads that pack's ini file into the shared IniReader
 * singleton and only then reads an entry. Each getResource call therefore sees the file loaded
 * just before it. The path lookups return an empty string when the entry is empty, the file is
 * absent, or anything throws. hasDefaultSound instead lets any exception reach its caller.
 */
package app.ini

import android.text.TextUtils
import app.common.IniReader
import common.support.utils.DownloadHelper
import app.common.Logger2
import java.io.File
import java.io.IOException

/**
 * Description: 音效、皮肤主题的压缩包加载器
 */
object SoundZipLoader {

    private const val SOUND_CONFIG_NAME = "sound.ini"
    private const val SKIN_CONFIG_NAME = "config.ini"
    private const val TAG: String = "SoundZipLoader"

    /**
     * Resolves the entry "sound0" + keyType from <skin dir>/<skinName>/config.ini against the same
     * skin folder, so an entry value "a.mp3" for skin "blue" yields <skin dir>/blue/a.mp3.
     */
    fun getSkinSoundPath(skinName: String, keyType: String): String {
        try {
            val skinFileAbsPath =
                DownloadHelper.skinFileDir.absolutePath
            IniReader.getInstance().load(
                skinFileAbsPath + File.separator + skinName + File.separator + SKIN_CONFIG_NAME
            )
            //获取自定义的音效
            val soundPath = IniReader.getInstance().getResource("sound0" + keyType)
            // Both an empty entry and a file that is not on disk fall through to the empty-string
            // result.
            if (!TextUtils.isEmpty(soundPath)) {
                val filePathFile =
                    File(skinFileAbsPath + File.separator + skinName + File.separator + soundPath)
                if (filePathFile.exists()) {
                    Logger2.logWithTag(TAG, "getSoundPath.exists()")
                    return filePathFile.absolutePath
                }
            }
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 远程下载的音效
     */

    fun getSoundPath(soundName: String, keyType: String): String {
        try {
            val soundFileAbsPath =
                DownloadHelper.soundFileDir.absolutePath
            IniReader.getInstance().load(
                soundFileAbsPath + File.separator + soundName + File.separator + SOUND_CONFIG_NAME
            )
            val soundPath = IniReader.getInstance().getResource("sound0$keyType")
            if (!TextUtils.isEmpty(soundPath)) {
                val filePathFile =
                    File(soundFileAbsPath + File.separator + soundName + File.separator + soundPath)
                if (filePathFile.exists()) {
                    Logger2.logWithTag(TAG, "getSoundPath.exists()")
                    return filePathFile.absolutePath
                }
            }
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @Throws(IOException::class)
    fun hasDefaultSound(skinName: String): Boolean {
        val skinFileAbsPath =
            DownloadHelper.skinFileDir.absolutePath
        IniReader.getInstance().load(
            skinFileAbsPath + File.separator + skinName + File.separator + SKIN_CONFIG_NAME
        )
        return !TextUtils.isEmpty(IniReader.getInstance().getResource("sound0sound_default"))
    }

}
