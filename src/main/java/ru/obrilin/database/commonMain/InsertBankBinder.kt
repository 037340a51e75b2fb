/*
 * Binds id, name, crmId and guid as strings to parameters 1 to 4 of a prepared statement, in that
 * order; nulls go to bindString unchanged.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertBankBinder(
  private val id: String?,
  private val name: String?,
  private val crmId: String?,
  private val guid: String?
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, crmId)
    statement.bindString(4, guid)
  }
}
