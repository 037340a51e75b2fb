/*
 * Copies id, name, crmId and guid unchanged into a ContractTypes value; its signature fits the
 * four-column cursor mapper's mapper parameter.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.ContractTypes

internal object GetAllContractTypeMapper : (Long, String?, String?, String?) -> ContractTypes {
  override fun invoke(
    id: Long,
    name: String?,
    crmId: String?,
    guid: String?
  ): ContractTypes = ContractTypes(id = id,
      name = name,
      crmId = crmId,
      guid = guid)
}
