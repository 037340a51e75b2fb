/*
 * Binds the subway query's guid as a string to parameter index 1 of the prepared statement.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetSubwaysByGuidQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetSubwaysByGuidQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.guid)
  }
}
