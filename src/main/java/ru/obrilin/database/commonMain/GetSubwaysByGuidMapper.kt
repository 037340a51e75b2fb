/*
 * Copies the six subway values unchanged into a Subways value; the times, color and location stay
 * strings here, so no parsing or checking happens.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Subways

internal object GetSubwaysByGuidMapper : (Long, String?, String?, String?, String?, String?) ->
    Subways {
  override fun invoke(
    id: Long,
    name: String?,
    timeByFoot: String?,
    timeByTransport: String?,
    colorHex: String?,
    geoLocation: String?
  ): Subways = Subways(id = id,
      name = name,
      timeByFoot = timeByFoot,
      timeByTransport = timeByTransport,
      colorHex = colorHex,
      geoLocation = geoLocation)
}
