/*
 * Keeps one shared in-memory list of collected translation records, newest first, and writes it to
 * preferences after each add, remove, clear and replace. loadHistory rebuilds the list from
 * preferences, so it has to run before any change, or the next save would overwrite the stored
 * records with a partial list. updateRecord notifies the single lambda listener, while
 * clearHistory notifies the keyed CollectListener entries instead.
 */
package app.translate.collect

import app.common.PreferenceUtils
import com.draviria.universal.keyboard.api.domain.TranslateHistoryData
import java.util.ArrayList
import java.util.TreeMap

object CollectHistoryManager {
    const val TRAN_COLLECT_DATA = "tran_collect_data"

    const val ADD_COLLECT_TYPE = 1
    const val REMOVE_COLLECT_TYPE = 2

    private val mCollectTrans = ArrayList<TranslateHistoryData>()

    /**
     * An existing key is overwritten by addListener, and TreeMap visits listeners in ascending key
     * order.
     */
    private val listenerArray = TreeMap<Int, CollectListener>()

    var collectDataChangeListener: ((List<TranslateHistoryData>) -> Unit)? = null

    fun updateRecord(
        recordItem: TranslateHistoryData,
        type: Int = ADD_COLLECT_TYPE,
        needCallback: Boolean = true
    ): Boolean {
        return try {
            when (type) {
                ADD_COLLECT_TYPE -> {
                    mCollectTrans.add(0, recordItem)
                    // Adding a 21st record drops the oldest (last) one, so at most 20 are kept.
                    if (mCollectTrans.size > 20) {
                        mCollectTrans.removeLast()
                    }
                }
                // Matching relies on TranslateHistoryData equality; if nothing matches, the list
                // is unchanged but is still saved and the callback still fires.
                REMOVE_COLLECT_TYPE -> mCollectTrans.remove(recordItem)
            }
            PreferenceUtils.saveData(TRAN_COLLECT_DATA, "TRANSLATE_RECORD_DATAS", mCollectTrans)
            if (needCallback) {
                collectDataChangeListener?.invoke(mCollectTrans)
            }
            // False is returned only if mutating, saving or the callback throws.
            return true;
        } catch (e: Exception) {
            false
        }
    }

    fun clearHistory() {
        mCollectTrans.clear()
        for (listener in listenerArray.values) {
            // An empty string together with isAll = true means every record was removed.
            listener.onCollectRemoveListener("", true)
        }
        PreferenceUtils.saveData(TRAN_COLLECT_DATA, "TRANSLATE_RECORD_DATAS", mCollectTrans)
    }

    fun loadHistory(): MutableList<TranslateHistoryData> {
        val collectHistoryData = mutableListOf<TranslateHistoryData>()
        try {
            val collectData = PreferenceUtils.getDataList(
                TRAN_COLLECT_DATA,
                "TRANSLATE_RECORD_DATAS", TranslateHistoryData::class.java
            )
            // This is reached only after the read succeeds; on failure the cached list stays as it
            // was and an empty list is returned.
            mCollectTrans.clear()
            mCollectTrans.addAll(collectData)
            // Callers get a separate list, so changing it does not alter the cache.
            collectHistoryData.addAll(collectData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return collectHistoryData
    }

    fun replaceHistory(collectHistory: List<TranslateHistoryData>) {
        mCollectTrans.clear()
        mCollectTrans.addAll(collectHistory)
        PreferenceUtils.saveData(TRAN_COLLECT_DATA, "TRANSLATE_RECORD_DATAS", mCollectTrans)
    }

    fun addListener(key: Int, listener: CollectListener) {
        listenerArray[key] = listener
    }

    fun removeListener(key: Int) {
        listenerArray.remove(key)
    }

    interface CollectListener {
        fun onCollectRemoveListener(removeOriginal: String, isAll: Boolean = false)
    }
}
