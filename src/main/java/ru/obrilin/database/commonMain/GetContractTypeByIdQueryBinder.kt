/*
 * Before execution, binds the contract-type query's id as a string to the statement's parameter
 * index 1.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetContractTypeByIdQueryBinder(
  private val query: DirectoriesDBQueriesImpl.GetContractTypeByIdQuery
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
