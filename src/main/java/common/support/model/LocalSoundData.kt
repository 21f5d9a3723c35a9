package common.support.model

/** A key sound offered in the sound list: shown name, file path, and the type name the sound manager loads. */
data class LocalSoundData(var name: String = "", var path: String = "", var typeName: String = "", var isSelected: Boolean = false)
