/*
 * Supplies the distance-point query's id to the prepared statement, binding it as a string at
 * index 1.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetDistancePointByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetDistancePointByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
