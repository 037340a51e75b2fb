/*
 * Builds a ContractTypes value from an id and three nullable strings, passed through in order.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.ContractTypes

internal object DirectoriesDBQueriesImplGetContractTypeByIdRowFactory : Function4<Long, String?,
    String?, String?, ContractTypes> {
  override fun invoke(
    id: Long,
    oid: String?,
    code: String?,
    name: String?
  ): ContractTypes = ContractTypes(
    id,
    oid,
    code,
    name
  )
}
