/*
 * Lazily builds one Android SQLite driver for the schema, stores it in the shared slot and returns
 * that same driver on later calls.
 */
package ru.minezo.realtympp

import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

import ru.obrilin.database.TrendDataBase

class DatabaseDriverFactory() {
    fun createDriver(): SqlDriver {

        if(sqlDriver == null) {
            sqlDriver = AndroidSqliteDriver(TrendDataBase.Schema, appContext, sharedDataBaseName)
        }

        return sqlDriver!!
    }
}
