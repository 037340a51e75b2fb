/*
 * Copies id, name, crmId and guid unchanged into a Locations value, with nulls kept as null.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Locations

internal object GetLocationByGuidMapper : (Long, String?, String?, String?) -> Locations {
  override fun invoke(
    id: Long,
    name: String?,
    crmId: String?,
    guid: String?
  ): Locations = Locations(id = id,
      name = name,
      crmId = crmId,
      guid = guid)
}
