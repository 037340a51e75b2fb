/*
 * Copies the builder query's id into parameter 1 of the prepared statement, bound as a string.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetBuilderByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetBuilderByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
