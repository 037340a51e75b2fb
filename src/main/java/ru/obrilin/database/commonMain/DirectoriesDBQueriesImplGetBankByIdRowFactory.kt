/*
 * Builds a Banks value from five row fields, passing each through unchanged in the order received.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Banks

internal object DirectoriesDBQueriesImplGetBankByIdRowFactory : Function5<Long, String?, String?,
    String?, String?, Banks> {
  override fun invoke(
    id: Long,
    oid: String?,
    name: String?,
    bik: String?,
    address: String?
  ): Banks = Banks(
    id,
    oid,
    name,
    bik,
    address
  )
}
