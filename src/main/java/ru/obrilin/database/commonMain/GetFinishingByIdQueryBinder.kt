/*
 * Binds the finishing query's id as a string to parameter 1 so the lookup statement can run.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetFinishingByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetFinishingByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
