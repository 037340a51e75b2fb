/*
 * Binds the rooms-type query's crmId, rather than an id, as a string to parameter index 1.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetRoomsTypeByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetRoomsTypeByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.crmId)
  }
}
