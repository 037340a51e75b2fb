/*
 * Builds a DistancePoints row from four values; a null parentId stays null rather than being
 * replaced.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.DistancePoints

internal object AllDistancePointsRowFactory : (Long, String?, String?, Long?) -> DistancePoints {
  public override fun invoke(
    id: Long,
    guid: String?,
    name: String?,
    parentId: Long?
  ): DistancePoints = DistancePoints(
      id,
      guid,
      name,
      parentId
      )
}
