/*
 * After a successful logout, clears the stored user row through a new database driver, nulls the
 * session user, then signals success.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.obrilin.database.TrendDataBase
import calleren.api.apartments.model.BaseResponseDTO

internal class LogOutSuccessHandler (
    private val success: () -> Unit
) : (BaseResponseDTO.BaseDTO) -> Unit {

    override fun invoke(response: BaseResponseDTO.BaseDTO) {

        TrendDataBase(DatabaseDriverFactory().createDriver())
            .userDBQueries
            .clearUser()

        TrendSession.instance.user = null
        println("------- KMM ------- User Deleted. ${TrendSession.instance.user?.name}")

        // Runs after clearing, so the caller never sees a logged-in session.
        success()

    }
}
