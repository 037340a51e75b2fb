/*
 * Binds the location query's guid, not an id, as a string to parameter index 1 of the statement.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetLocationByGuidQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetLocationByGuidQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.guid)
  }
}
