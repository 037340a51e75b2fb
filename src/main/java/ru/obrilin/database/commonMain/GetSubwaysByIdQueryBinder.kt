/*
 * Binds the subway query's id as a string to parameter index 1 before the statement executes.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetSubwaysByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetSubwaysByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
