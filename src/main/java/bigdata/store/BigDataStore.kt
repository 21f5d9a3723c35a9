/*
 * Keeps time/data records of one data type in their own SQLite table, so they can be written, read
 * back and removed. The constructor opens the writable database, picks the table from the DataType
 * and trims it once. Each insert trims again before it writes, so a full table is emptied and then
 * gets the new row. Public methods lock on the store instance. Write paths log storage-full,
 * read-only and disk I/O errors instead of throwing them.
 */
package bigdata.store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteReadOnlyDatabaseException
import bigdata.sdk.core.model.CustomDataRecord
import app.util3.Logger2
import net.obrinex.bigdatasdk.common.DataType
import net.obrinex.bigdatasdk.db.BigDataDbHelper

class BigDataStore(context: Context, dataType: DataType, private val maxTableRowCount: Long) {
    private var database: SQLiteDatabase? = BigDataDbHelper.getInstance(context).writableDatabase
    /**
     * Null for any DataType that tableNameFor does not map to a table.
     */
    private var tableName: String? = tableNameFor(dataType)

    // Empties the table once it holds maxTableRowCount rows; a negative limit disables this.
    private fun trimTable() {
        if (maxTableRowCount < 0) {
            return
        }

        // This method has its own catches because init calls it directly, not through runSafely.
        try {
            var count: Long = 0
            // count(*) yields one row, so getLong(0) after moveToFirst is the total; with a null
            // database count stays 0 and nothing is deleted.
            val cursor = database?.rawQuery("select count(*) from $tableName", null)
            cursor?.moveToFirst()
            if (cursor != null) {
                count = cursor.getLong(0)
            }
            cursor?.close()
            // Example: with a limit of 1000 and 1000 stored rows, all rows go before the next
            // insert, which leaves one row.
            if (count >= maxTableRowCount) {
                database?.execSQL("delete from $tableName")
                // sqlite_sequence holds SQLite's AUTOINCREMENT counters; removing this table's
                // entry restarts its ids.
                database?.execSQL("delete from sqlite_sequence where name = '$tableName'")
            }
        } catch (e: SQLiteFullException) {
            Logger2.d(msg = "SD卡存储空间已满,无法写入")
        } catch (e: SQLiteReadOnlyDatabaseException) {
            Logger2.d(msg = "数据库文件失效,无法写入")
        } catch (e: SQLiteDiskIOException) {
            Logger2.d(msg = "硬件设备异常,无法写入")
        }
    }

    private fun tableNameFor(type: DataType): String? {
        return when (type) {
            DataType.CLICK -> TABLE_NAME_ClICK_DATA
            DataType.PAGE -> TABLE_NAME_PAGE_DATA
            DataType.EXPOSURE -> TABLE_NAME_EXPOSURE_DATA
            DataType.ERROR -> TABLE_NAME_ERROR_DATA
            DataType.CUSTOM -> TABLE_NAME_CUSTOM_DATA
            DataType.CORPUS -> TABLE_NAME_CORPUS_DATA
            else -> null
        }
    }

    // Runs a database write and logs storage failures instead of throwing them.
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: SQLiteFullException) {
            Logger2.d(msg = "SD卡存储空间已满,无法写入")
        } catch (e: SQLiteReadOnlyDatabaseException) {
            Logger2.d(msg = "数据库文件失效,无法写入")
        } catch (e: SQLiteDiskIOException) {
            Logger2.d(msg = "硬件设备异常,无法写入")
        }
    }

    /**
     * Trimming and inserting happen under one lock, so another call on this instance cannot insert
     * between the count and the delete.
     */
    @Synchronized
    fun insert(bigData: CustomDataRecord) {
        runSafely {
            trimTable()
            database?.insertWithOnConflict(
                    tableName!!,
                    null,
                    ContentValues().apply {
                        put(FIELD_TIME, bigData.time)
                        put(FIELD_DATA, bigData.data)
                    },
                    SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    @Synchronized
    fun queryAll(): List<CustomDataRecord> {
        val bigDataList = ArrayList<CustomDataRecord>()
        val sql = "select * from $tableName"
        val cursor = database?.rawQuery(sql, null)
        // A null cursor ends the loop at once and gives an empty list; read errors here are not
        // caught.
        while (cursor?.moveToNext() == true) {
            val time = cursor.getString(cursor.getColumnIndex(FIELD_TIME))
            val data = cursor.getString(cursor.getColumnIndex(FIELD_DATA))
            val bigData = CustomDataRecord(time, data)
            bigDataList.add(bigData)
        }
        cursor?.close()
        return bigDataList
    }

    @Synchronized
    fun delete(bigData: CustomDataRecord) {
        runSafely {
            // Removes every row whose time and data both match, so duplicates go together.
            database?.delete(
                    tableName!!,
                    "$FIELD_TIME=? and $FIELD_DATA=?",
                    arrayOf(bigData.time, bigData.data)
            )
        }
    }

    @Synchronized
    fun deleteAll(bigDataList: List<CustomDataRecord>) {
        // Each delete runs and logs on its own, so a failed row does not stop the rest; the nested
        // synchronized calls reuse the held lock.
        for (bigData in bigDataList) {
            delete(bigData)
        }
    }

    /**
     * Runs after the property initializers above it, so database and tableName are set before
     * trimming.
     */
    init {
        trimTable()
    }
}
