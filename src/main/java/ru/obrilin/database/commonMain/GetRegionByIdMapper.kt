/*
 * Copies the five values unchanged into a Regions value; a null active stays null rather than
 * defaulting to false.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Regions

internal object GetRegionByIdMapper : (Long, String?, String?, String?, Boolean?) -> Regions {
  override fun invoke(
    id: Long,
    name: String?,
    crmId: String?,
    guid: String?,
    active: Boolean?
  ): Regions = Regions(id = id,
      name = name,
      crmId = crmId,
      guid = guid,
      active = active)
}
