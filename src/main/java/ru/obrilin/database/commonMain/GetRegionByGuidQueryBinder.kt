/*
 * Binds the region query's guid as a string to the prepared statement's parameter index 1 before
 * execution.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetRegionByGuidQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetRegionByGuidQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.guid)
  }
}
