/*
 * On a logout error, wipes the stored user from the local database and the in-memory session, then
 * passes the error on.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.obrilin.database.TrendDataBase
import calleren.api.model.BaseError

internal class LogOutErrorHandler (
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {

        TrendDataBase(DatabaseDriverFactory().createDriver())
            .userDBQueries
            .clearUser()

        TrendSession.instance.user = null
        println("------- KMM ------- User Deleted. ${TrendSession.instance.user?.name}")

        // Runs last, so the callback already sees a signed-out session.
        exception(error)


    }
}
