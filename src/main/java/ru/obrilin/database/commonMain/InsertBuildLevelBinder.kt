/*
 * Binds id, name and crmId as strings to parameters 1, 2 and 3 of a prepared statement when
 * invoked.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertBuildLevelBinder(
  private val id: String?,
  private val name: String?,
  private val crmId: String?
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, crmId)
  }
}
