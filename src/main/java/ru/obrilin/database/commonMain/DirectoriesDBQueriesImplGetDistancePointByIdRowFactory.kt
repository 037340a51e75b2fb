/*
 * Builds a DistancePoints value from an id, two nullable strings and a nullable integer radius.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.DistancePoints

internal object DirectoriesDBQueriesImplGetDistancePointByIdRowFactory : Function4<Long, String?,
    String?, Long?, DistancePoints> {
  override fun invoke(
    id: Long,
    id_point: String?,
    point_name: String?,
    radius: Long?
  ): DistancePoints = DistancePoints(
    id,
    id_point,
    point_name,
    radius
  )
}
