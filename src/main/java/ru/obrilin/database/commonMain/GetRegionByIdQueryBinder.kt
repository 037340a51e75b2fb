/*
 * Binds the region query's id as a string to parameter index 1 of the prepared statement.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetRegionByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetRegionByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
