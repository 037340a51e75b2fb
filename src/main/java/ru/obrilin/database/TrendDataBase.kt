package ru.obrilin.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import ru.obrilin.database.commonMain.schema
import ru.obrilin.database.commonMain.newInstance

interface TrendDataBase : Transacter {
    val chatDBQueries: ChatDBQueries

    val directoriesDBQueries: DirectoriesDBQueries

    val preferencesDBQueries: PreferencesDBQueries

    val userDBQueries: UserDBQueries

    companion object {
        /**
         * Each read calls schema again, and invoke lets callers write TrendDataBase(driver)
         * to open an instance.
         */
        val Schema: SqlDriver.Schema
            get() = TrendDataBase::class.schema

        operator fun invoke(driver: SqlDriver): TrendDataBase = TrendDataBase::class.newInstance(driver)
    }
}
