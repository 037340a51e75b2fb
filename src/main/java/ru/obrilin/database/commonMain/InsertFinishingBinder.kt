/*
 * Binds id, name, nameShort and crmId as strings to parameters 1 to 4 of a prepared statement, in
 * the order the constructor takes them.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertFinishingBinder(
  private val id: String?,
  private val name: String?,
  private val nameShort: String?,
  private val crmId: String?
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, nameShort)
    statement.bindString(4, crmId)
  }
}
