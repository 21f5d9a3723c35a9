/*
 * Keeps the SDK's upload queue in SQLite behind one shared helper, with six tables, one per queued
 * record kind, each holding an autoincrement id, a time column and a data column. Any version
 * change drops every table and rebuilds it, discarding the rows still queued.
 */
package net.obrinex.bigdatasdk.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import bigdata.store.BIG_DATA_DB_NAME
import bigdata.store.BIG_DATA_DB_VERSION
import bigdata.store.FIELD_DATA
import bigdata.store.FIELD_TIME
import bigdata.store.TABLE_NAME_CORPUS_DATA
import bigdata.store.TABLE_NAME_CUSTOM_DATA
import bigdata.store.TABLE_NAME_ERROR_DATA
import bigdata.store.TABLE_NAME_EXPOSURE_DATA
import bigdata.store.TABLE_NAME_PAGE_DATA
import bigdata.store.TABLE_NAME_ClICK_DATA

/**
 * The SDK's upload queue: one table of (time, data) rows per queued DataType. The rows are only a
 * queue, so an upgrade drops and recreates the tables.
 */
class BigDataDbHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, BIG_DATA_DB_NAME, null, BIG_DATA_DB_VERSION) {

    /**
     * HEARTBEAT has no table here; onCreate and onUpgrade both walk this list.
     */
    private val tables = listOf(
        TABLE_NAME_ClICK_DATA, TABLE_NAME_PAGE_DATA, TABLE_NAME_EXPOSURE_DATA,
        TABLE_NAME_ERROR_DATA, TABLE_NAME_CUSTOM_DATA, TABLE_NAME_CORPUS_DATA
    )

    override fun onCreate(db: SQLiteDatabase) {
        for (table in tables) {
            db.execSQL("CREATE TABLE $table(_id INTEGER PRIMARY KEY AUTOINCREMENT, $FIELD_TIME TEXT, $FIELD_DATA TEXT)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in tables) {
            db.execSQL("DROP TABLE IF EXISTS $table")
        }
        // Rebuilds the tables right after dropping them, so the schema after an upgrade matches a
        // fresh install.
        onCreate(db)
    }

    companion object {
        @Volatile
        private var instance: BigDataDbHelper? = null

        fun getInstance(context: Context): BigDataDbHelper =
            instance ?: synchronized(this) {
                instance ?: BigDataDbHelper(context.applicationContext).also { instance = it }
            }
    }
}
