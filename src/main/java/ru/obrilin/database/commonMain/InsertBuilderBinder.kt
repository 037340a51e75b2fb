/*
 * Binds id, crmId and name to parameters 1, 2 and 3; crmId comes before name here, so the
 * statement's placeholders have to follow that order.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertBuilderBinder(
  private val id: String?,
  private val crmId: String?,
  private val name: String?
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, crmId)
    statement.bindString(3, name)
  }
}
