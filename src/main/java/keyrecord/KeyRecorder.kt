package keyrecord

/**
 * Keeps the keyboard's input records (type, content, and three detail fields) while recording is
 * allowed; password fields turn it off.
 */
object KeyRecorder {
    data class InputRecord(val type: Int, val content: String, val a: String, val b: String, val c: String)

    private const val MAX_RECORDS = 200
    private var allowRecord = true
    val records = ArrayList<InputRecord>()

    fun setAllowRecord(allow: Boolean) {
        allowRecord = allow
    }

    fun addInputRecord(type: Int, content: String, a: String, b: String, c: String) {
        // While recording is off, records are dropped, not queued.
        if (!allowRecord) return
        // The oldest record goes first, so at most 200 are kept.
        if (records.size >= MAX_RECORDS) records.removeAt(0)
        records.add(InputRecord(type, content, a, b, c))
    }
}
