/*
 * Binds the id held by the GetlLocationByIdQuery object as a string to parameter index 1.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetLocationByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetlLocationByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
