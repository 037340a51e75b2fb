/*
 * Fills the bank-by-id statement by binding the query's id as a string to parameter index 1.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetBankByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetBankByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
