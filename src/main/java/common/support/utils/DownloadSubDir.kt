package common.support.utils

/** The folders DownloadHelper.downloadToSubDir saves into. */
enum class DownloadSubDir { APK_DIR, SKIN_DIR, SOUND_DIR, EXPRESSION_DIR, FONT_DIR }
